// Stand-in for the game's villager renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.ResourceLocation;

public class RenderVillager extends RenderLiving<EntityVillager> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/villager/villager.png");

    public RenderVillager(RenderManager manager) { super(manager, new ModelVillager(0.0F), 0.5F); }
    @Override public ModelVillager func_177087_b() { return (ModelVillager) super.func_177087_b(); }
    /**
     * One texture for every villager, while the game picks it by profession.
     */
    @Override protected ResourceLocation func_110775_a(EntityVillager entity) { return TEXTURE; }
}
