// Stand-in for the game's spider renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.util.ResourceLocation;

public class RenderSpider<T extends EntitySpider> extends RenderLiving<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");

    /**
     * An empty model and no eyes layer, unlike the game.
     */
    public RenderSpider(RenderManager manager) { super(manager, new ModelBase() {}, 1.0F); }
    @Override protected ResourceLocation func_110775_a(T entity) { return TEXTURE; }
}
