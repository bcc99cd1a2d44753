// Stand-in for the game's zombie renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.ResourceLocation;

public class RenderZombie extends RenderBiped<EntityZombie> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    /**
     * Adds no armour layer and uses a plain biped model, unlike the game.
     */
    public RenderZombie(RenderManager manager) { super(manager, new ModelBiped(0.0F, 0.0F, 64, 64), 0.5F); }
    @Override protected ResourceLocation func_110775_a(EntityZombie entity) { return TEXTURE; }
}
