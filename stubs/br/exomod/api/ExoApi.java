// Stand-in for ExoMod's public API: the RPG snapshot, racial resources, the skill-hit rule and partner visuals (kept, not drawn).
package br.exomod.api;

import java.util.ArrayList;
import java.util.List;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public final class ExoApi {
    public static final int VERSION = 1;
    public static final List<String> VISUALS = new ArrayList<String>();

    private ExoApi() {}

    /** The player's RPG state as a compound: "rpg" holds level, karma and playerClass. */
    public static NBTTagCompound snapshot(EntityPlayerMP player) {
        ExoData data = ExoEvents.get(player);
        NBTTagCompound rpg = new NBTTagCompound(), root = new NBTTagCompound();
        rpg.func_74768_a("level", data.level);
        rpg.func_74768_a("karma", data.karma);
        rpg.func_74778_a("playerClass", data.playerClass);
        root.func_74782_a("rpg", rpg);
        return root;
    }
    /** Checks that the player holds amount of a racial resource and, when consume is set, spends it. */
    public static boolean racialResource(EntityPlayerMP player, String id, int amount, boolean consume) {
        NBTTagCompound resources = ExoEvents.get(player).resources;
        int have = resources.func_74762_e(id);
        if (amount < 0 || have < amount) return false;
        if (consume) resources.func_74768_a(id, have - amount);
        return true;
    }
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
