// Stand-in for the game's living-entity renderer: poses the main model, binds the texture, renders the
// model and then each layer in the order added.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<LayerRenderer<T>>();

    public RenderLivingBase(RenderManager manager, ModelBase model, float shadowSize) { super(manager); field_77045_g = model; }
    /** addLayer */
    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) { return field_177097_h.add((LayerRenderer<T>) layer); }
    /** getMainModel */
    public ModelBase func_177087_b() { return field_77045_g; }
    public List<LayerRenderer<T>> layers() { return field_177097_h; }
    @Override public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float age = entity.field_70173_aa + partialTicks, scale = 0.0625F;
        // Limb swing, head yaw and pitch are always zero here, while the game takes them from the
        // entity's movement and rotation.
        field_77045_g.func_78087_a(0, 0, age, 0, 0, scale, entity);
        if (func_180548_c(entity)) field_77045_g.func_78088_a(entity, 0, 0, age, 0, 0, scale);
        for (LayerRenderer<T> layer : field_177097_h) layer.func_177141_a(entity, 0, 0, partialTicks, age, 0, 0, scale);
    }
}
