// Stand-in for the game's armour layer: for each worn armour piece, the matching armour model takes the
// entity's pose and renders.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase> {
    protected T field_177189_c, field_177186_d;
    private final RenderLivingBase<?> renderer;

    public LayerArmorBase(RenderLivingBase<?> renderer) { this.renderer = renderer; func_177177_a(); }
    /** initArmor */
    protected abstract void func_177177_a();
    @Override public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD}) {
            // Any non-empty stack counts here, while the game also requires armour made for this
            // slot.
            if (entity.func_184582_a(slot).func_190926_b()) continue;
            T model = slot == EntityEquipmentSlot.LEGS ? field_177189_c : field_177186_d;
            // No other slots' parts are hidden before rendering, unlike the game.
            model.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }
    @Override public boolean func_177142_b() { return false; }
}
