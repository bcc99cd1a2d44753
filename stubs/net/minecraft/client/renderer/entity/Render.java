// Stand-in for the game's entity renderer: binds the entity's texture; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    /**
     * Set in place of the game's texture binding, which this stub never performs.
     */
    public ResourceLocation boundTexture;

    protected Render(RenderManager manager) { field_76990_c = manager; }
    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(T entity);
    /** bindTexture */
    public void func_110776_a(ResourceLocation texture) { boundTexture = texture; }
    /** bindEntityTexture */
    protected boolean func_180548_c(T entity) { ResourceLocation texture = func_110775_a(entity); if (texture == null) return false; func_110776_a(texture); return true; }
    /** doRender */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}
}
