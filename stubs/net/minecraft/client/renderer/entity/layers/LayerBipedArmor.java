// Stand-in for the game's humanoid armour layer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;

public class LayerBipedArmor extends LayerArmorBase<ModelBiped> {
    public LayerBipedArmor(RenderLivingBase<?> renderer) { super(renderer); }
    /**
     * No per-slot part visibility, unlike the game.
     */
    @Override protected void func_177177_a() { field_177189_c = new ModelBiped(0.5F); field_177186_d = new ModelBiped(1.0F); }
}
