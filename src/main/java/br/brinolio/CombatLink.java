/*
 * Resolves optional combat hooks from the exomod API once, by reflection, and routes hit checks,
 * racial resource payments and partner visuals through them. When a hook is missing each public
 * method falls back: visual does nothing, pay allows the cost, and canHit applies its own team,
 * game mode, PvP and ownership rules.
 */
package br.brinolio;

import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;

/** Reflective optional link; BrinoLio has no compile/runtime hard dependency on ExoMod. */
public final class CombatLink {
    private static boolean resolved;
    private static Method hit, resource, visual;

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!Loader.isModLoaded("exomod")) return;
        try {
            Class<?> api = Class.forName("br.exomod.api.ExoApi");
            // Lookups run in order, so a failure partway leaves the earlier hooks set and the
            // later ones null.
            hit = api.getMethod("canSkillHit", EntityLivingBase.class, Entity.class);
            resource = api.getMethod("racialResource", EntityPlayerMP.class, String.class, int.class,
                    boolean.class);
            visual = api.getMethod("partnerVisual", EntityLivingBase.class, String.class, String.class,
                    int.class, EntityLivingBase.class);
        } catch (ReflectiveOperationException ignored) {}
    }

    public static void visual(EntityLivingBase sender, String stream, String permanent, int tint,
            EntityLivingBase anchor) {
        resolve();
        if (visual == null) return;
        try { visual.invoke(null, sender, stream, permanent, tint, anchor); }
        catch (ReflectiveOperationException ignored) {}
    }

    /** True when ExoMod's racial resource hook was found. */
    public static boolean integrated() { resolve(); return resource != null; }

    public static boolean canHit(EntityLivingBase partner, Entity target) {
        resolve();
        if (hit != null) {
            // Any non-Boolean result or reflective failure counts as not hittable.
            try { return Boolean.TRUE.equals(hit.invoke(null, partner, target)); }
            catch (ReflectiveOperationException ignored) { return false; }
        }
        // Fallback rules: never a null target, the partner itself, a dead target or a teammate.
        if (target == null || target == partner || !target.func_70089_S() || partner.func_184191_r(target)) return false;
        if (target instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) target;
            if (player.func_175149_v() || player.field_71075_bZ.field_75098_d) return false;
            // Player against player needs the attacker's own attack check and PvP enabled on the
            // server; a non-player partner skips this and reaches the ownership test, which passes
            // for players.
            if (partner instanceof EntityPlayer)
                return ((EntityPlayer) partner).func_96122_a(player) && partner.func_184102_h() != null
                        && partner.func_184102_h().func_71219_W();
        }
        // Rejects only tameables owned by the partner; an ownerless one has a null owner id, which
        // never equals the partner's id.
        return !(target instanceof EntityTameable)
                || !partner.func_110124_au().equals(((EntityTameable) target).func_184753_b());
    }

    /** Spends or checks the racial resource through ExoMod; always succeeds when ExoMod is absent. */
    public static boolean pay(EntityPlayerMP player, String racialManaId, int amount, boolean consume) {
        resolve();
        if (resource == null) return true;
        // An invocation failure denies the payment, unlike the absent-hook case.
        try { return Boolean.TRUE.equals(resource.invoke(null, player, racialManaId, amount, consume)); }
        catch (ReflectiveOperationException ignored) { return false; }
    }
}
