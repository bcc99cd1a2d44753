// Stand-in for ExoMod's public API: the skill-hit rule and partner visuals (kept, not drawn).
package br.exomod.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public final class ExoApi {
    public static final int VERSION = 1;
    public static final List<String> VISUALS = new ArrayList<String>();

    private ExoApi() {}

    /** A skill may hit a living target that is not the caster, not on its team, and not a spectator or creative player. */
    public static boolean canSkillHit(EntityLivingBase caster, Entity target) {
        if (target == null || target == caster || !target.func_70089_S() || caster.func_184191_r(target)) return false;
        return !(target instanceof EntityPlayer) || !((EntityPlayer) target).func_175149_v() && !((EntityPlayer) target).field_71075_bZ.field_75098_d;
    }
    /** Shows a partner effect from the sender toward the anchor. */
    public static void partnerVisual(EntityLivingBase sender, String stream, String permanent, int tint, EntityLivingBase anchor) {
        VISUALS.add(sender.func_70005_c_() + " " + stream + " " + permanent + " " + tint + (anchor == null ? "" : " -> " + anchor.func_70005_c_()));
    }
}
