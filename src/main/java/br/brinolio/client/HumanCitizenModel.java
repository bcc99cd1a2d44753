package br.brinolio.client;

import br.brinolio.entity.EntityDefender;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

/** Human body for citizens, on 64x64 skins, with the same pose overrides as their armour. */
final class HumanCitizenModel extends ModelBiped {
    HumanCitizenModel() {
        super(0.0F, 0.0F, 64, 64);
    }

    @Override
    public void func_78087_a(float limb, float distance, float age, float yaw, float pitch, float scale, Entity entity) {
        super.func_78087_a(limb, distance, age, yaw, pitch, scale, entity);
        // The right arm is held raised while a defender charges a skill.
        if (entity instanceof EntityDefender && ((EntityDefender) entity).skillCharge() > 0) {
            field_178723_h.field_78795_f = -1.15F;
            field_178723_h.field_78796_g = -.35F;
            field_178723_h.field_78808_h = .18F;
        }
        EclipsePoseBridge.apply(this, entity, age);
    }
}
