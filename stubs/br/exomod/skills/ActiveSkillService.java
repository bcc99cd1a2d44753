// Stand-in for ExoMod's skill service: one cast hits the target with the definition's damage and effects.
package br.exomod.skills;

import java.util.UUID;

import br.exomod.api.ExoApi;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

public final class ActiveSkillService {
    private ActiveSkillService() {}

    /** Damages the target as the caster's skill; on a hit it burns, slows and knocks back as the definition says. */
    public static boolean hit(Entity source, EntityLivingBase caster, EntityLivingBase target, ActiveSkillDefinition skill, float damage, UUID cast) {
        if (!ExoApi.canSkillHit(caster, target) || !target.func_70097_a(DamageSource.func_76354_b(source, caster), damage)) return false;
        if (skill.burnSeconds > 0) target.func_70015_d(skill.burnSeconds);
        if (skill.slowTicks > 0) target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, skill.slowTicks, skill.slowAmplifier));
        if (skill.knockback > 0) target.func_70653_a(caster, (float) skill.knockback, caster.field_70165_t - target.field_70165_t, caster.field_70161_v - target.field_70161_v);
        return true;
    }
}
