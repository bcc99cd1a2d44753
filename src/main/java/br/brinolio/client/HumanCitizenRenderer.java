/*
 * Renders citizen entities with a HumanCitizenModel and takes each entity's texture from its role
 * and appearance through CitizenSkins. The constructor passes a BestialLayer and an armor layer to
 * func_177094_a. The armor layer builds both of its models as HumanArmor, which keeps the parent
 * pose, bends field_178723_h for charging defenders, and then hands over to EclipsePoseBridge.
 */
package br.brinolio.client;

import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public final class HumanCitizenRenderer extends RenderBiped<EntityCitizen> {
    public HumanCitizenRenderer(RenderManager manager) {
        super(manager, new HumanCitizenModel(), .5F);
        this.func_177094_a(new BestialLayer(this));
        this.func_177094_a(new LayerBipedArmor(this) {
            // The two armor models differ only in scale: 0.5 goes to field_177189_c and 1.0 to
            // field_177186_d.
            protected void func_177177_a() {
                this.field_177189_c = new HumanArmor(.5F);
                this.field_177186_d = new HumanArmor(1.0F);
            }
        });
    }

    @Override
    protected ResourceLocation func_110775_a(EntityCitizen entity) {
        return skin(entity.role(), entity.appearance());
    }

    private static final class HumanArmor extends ModelBiped {
        HumanArmor(float scale) {
            super(scale);
        }

        @Override
        public void func_78087_a(float limb, float distance, float age, float yaw, float pitch, float scale, Entity entity) {
            super.func_78087_a(limb, distance, age, yaw, pitch, scale, entity);
            // These fixed angles are set after the parent call, so they replace whatever it
            // computed. Only EntityDefender instances with a positive skillCharge get them.
            if (entity instanceof EntityDefender && ((EntityDefender) entity).skillCharge() > 0) {
                this.field_178723_h.field_78795_f = -1.15F;
                this.field_178723_h.field_78796_g = -.35F;
                this.field_178723_h.field_78808_h = .18F;
            }
            // This is called last and for every entity, so any value it writes outlasts both the
            // parent pose and the defender angles.
            EclipsePoseBridge.apply(this, entity, age);
        }
    }

    /**
     * Public and static, so the same role and appearance lookup is available without a renderer
     * instance.
     */
    public static ResourceLocation skin(int role, int appearance) {
        return CitizenSkins.skin(role, appearance);
    }
}
