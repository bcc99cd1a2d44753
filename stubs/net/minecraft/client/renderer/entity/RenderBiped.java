// Stand-in for the game's humanoid renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;

public class RenderBiped<T extends EntityLiving> extends RenderLiving<T> {
    private static final ResourceLocation DEFAULT = new ResourceLocation("textures/entity/steve.png");

    /**
     * Adds no layers, unlike the game, which adds held-item and head layers.
     */
    public RenderBiped(RenderManager manager, ModelBiped model, float shadowSize) { super(manager, model, shadowSize); }
    @Override protected ResourceLocation func_110775_a(T entity) { return DEFAULT; }
}
