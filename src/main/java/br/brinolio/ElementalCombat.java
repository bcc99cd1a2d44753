/*
 * Static helpers for elemental strikes between two living entities. repertoire and cooldown turn a
 * link level into bounded numbers. strike checks range, sight, ExoApi permission and faction,
 * deals clamped damage, and calls effect only when the hit lands. visual sends an ExoApi partner
 * visual and draws a particle line toward the target. Elements are matched by exact string
 * comparison, so an unknown element gets no secondary effect, the CRIT_MAGIC particle and the
 * "gale" visual.
 */
package br.brinolio;

import br.exomod.api.ExoApi;
import br.brinolio.entity.EntityCitizen;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;

/**
 * Regras do combate elemental: repertório limitado de matrizes, recargas, efeito elemental,
 * golpe e rastro visual.
 */
public final class ElementalCombat {
    /** Quantidade de elementos disponíveis, limitada entre 1 e 5 conforme o vínculo. */
    public static int repertoire(int link) {
        // Clamps link into 1..5: a link of 0 or below gives 1, and a link of 9 gives 5.
        return Math.max(1, Math.min(5, link));
    }

    /** Recarga: o vínculo reduz a janela, nunca abaixo de 64. */
    public static int cooldown(int link) {
        // Works from the clamped repertoire, so link 1 gives 180 - 22 = 158 and link 5 gives 180 -
        // 110 = 70.
        return Math.max(64, 180 - repertoire(link) * 22);
    }

    /** Aplica o efeito secundário do elemento ao alvo e, em alguns elementos, à fonte. */
    public static void effect(EntityLivingBase source, EntityLivingBase target, String element, int link, float amount) {
        // The else-if chain applies at most one effect, and the independent ifs below add more.
        // For example, natureza gets field_76421_d from the chain and also heals the source, and
        // gelo at link 2 gets a duration of 30 + 20 = 50.
        if (element.equals("fogo")) target.func_70015_d(2); else if (element.equals("gelo") || element.equals("terra") || element.equals("natureza"))
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30 + link * 10, 0)); else if (element.equals("trevas"))
            target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 30 + link * 8, 0)); else if (element.equals("vento") || element.equals("agua") || element.equals("vigor"))
            target.func_70653_a(source, 0.25F + link * 0.04F, source.field_70165_t - target.field_70165_t, source.field_70161_v - target.field_70161_v);
        else if (element.equals("arcano")) target.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 30, 0));
        if (element.equals("raio")) target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 + link * 4, 0));
        if (element.equals("luz")) { target.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 60, 0)); source.func_70691_i(0.5F); }
        if (element.equals("fortuna")) source.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 0));
        // Heals the source by a tenth of the damage, capped at 2: amount 15 heals 1.5 and amount
        // 30 heals 2. strike passes its unclamped damage here.
        if (element.equals("natureza") || element.equals("trevas")) source.func_70691_i(Math.min(2F, amount * 0.1F));
    }

    public static EnumParticleTypes particle(String element) {
        // trevas and arcano share PORTAL, and every other unlisted element falls through to
        // CRIT_MAGIC.
        return element.equals("fogo") ? EnumParticleTypes.FLAME : element.equals("agua") ? EnumParticleTypes.WATER_SPLASH :
                element.equals("gelo") ? EnumParticleTypes.SNOW_SHOVEL : element.equals("trevas") || element.equals("arcano") ? EnumParticleTypes.PORTAL :
                        element.equals("natureza") ? EnumParticleTypes.VILLAGER_HAPPY : element.equals("vento") ? EnumParticleTypes.CLOUD : EnumParticleTypes.CRIT_MAGIC;
    }

    /** Verifica alcance, visada e facção antes do dano. */
    public static boolean strike(EntityLivingBase source, EntityLivingBase target, String element, int link, float damage) {
        // Any false return means no damage and no effect. The checks reject: a world with
        // field_72995_K set, self-targeting, a target failing func_70089_S, a func_70068_e value
        // above 1600, no sight, or an ExoApi veto.
        if (source.field_70170_p.field_72995_K || target == source || !target.func_70089_S() || source.func_70068_e(target) > 1600D
                || !source.func_70685_l(target) || !ExoApi.canSkillHit(source, target)) return false;
        String ownFaction = source.getEntityData().func_74779_i("exoFaction");
        // An empty exoFaction on the source skips this check, so a source with no faction can hit
        // anyone. Equal non-empty tags block the hit.
        if (!ownFaction.isEmpty() && ownFaction.equals(target.getEntityData().func_74779_i("exoFaction"))) return false;
        if (target instanceof EntityCitizen) return false;
        // Damage is clamped to 1..24, so 0.3 becomes 1 and 40 becomes 24. The effect runs only
        // when func_70097_a reports the hit.
        boolean hit = target.func_70097_a(DamageSource.func_76354_b(source, source), Math.max(1f, Math.min(24f, damage)));
        if (hit) effect(source, target, element, link, damage);
        return hit;
    }

    public static void visual(EntityLivingBase source, EntityLivingBase target, String element, int link) {
        ExoApi.partnerVisual(source, element.equals("fogo") ? "flare" : element.equals("agua") ? "tide" :
                element.equals("terra") ? "stone_skin" : element.equals("natureza") ? "bloom" : element.equals("luz") ? "purify" :
                        element.equals("trevas") ? "eclipse" : element.equals("arcano") ? "insight" : element.equals("vigor") ? "feral" : "gale", element, link, target);
        // The partner visual above is sent even with a null target, but the particle trail needs
        // both a WorldServer and a target.
        if (source.field_70170_p instanceof WorldServer && target != null) {
            WorldServer world = (WorldServer) source.field_70170_p;
            // Eleven points at progress 0, 0.1 … 1.0 interpolate from source to target, with y
            // raised by 1 along the whole line. Each point emits one particle with 0.035 spread
            // and zero speed.
            for (int i = 0; i <= 10; i++) {
                double progress = i / 10D;
                world.func_175739_a(particle(element), source.field_70165_t + (target.field_70165_t - source.field_70165_t) * progress,
                        source.field_70163_u + 1D + (target.field_70163_u - source.field_70163_u) * progress,
                        source.field_70161_v + (target.field_70161_v - source.field_70161_v) * progress, 1, 0.035, 0.035, 0.035, 0D);
            }
        }
    }
}
