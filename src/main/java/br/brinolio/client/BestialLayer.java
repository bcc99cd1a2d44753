/*
 * Draws an extra layer on human citizens by handing the entity, the renderer's main model and a
 * lineage string to an external static render method that is looked up by reflection. A defender's
 * beast lineage is used when it is non-empty, otherwise the citizen's own lineage, and only
 * lineages with one of six animal prefixes go on. The lookup runs on the first qualifying frame;
 * if the class or method is not found, every later call returns early.
 */
package br.brinolio.client;

import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;

import java.lang.reflect.Method;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

/** Desenha a forma bestial da linhagem do cidadão através do BeastRender opcional, achado por reflexão.
    Sem a classe disponível a camada não desenha nada. */
public final class BestialLayer implements LayerRenderer<EntityCitizen> {
    private final HumanCitizenRenderer renderer;
    private boolean checked;
    private Method render;

    public BestialLayer(HumanCitizenRenderer renderer) { this.renderer = renderer; }

    @Override public void func_177141_a(EntityCitizen e, float limb, float swing,
                                         float partial, float age, float yaw, float pitch,
                                         float scale) {
        if (e.func_82150_aj()) return;
        // Example: a defender whose beast lineage is empty falls back to lineage(), so it is drawn
        // only if that base lineage carries a prefix such as "wolf_".
        String lineage = e instanceof EntityDefender && !((EntityDefender)e).beastLineage().isEmpty()
                ? ((EntityDefender)e).beastLineage() : e.lineage();
        if (!lineage.startsWith("fox_") && !lineage.startsWith("wolf_")
         && !lineage.startsWith("hawk_") && !lineage.startsWith("raven_")
         && !lineage.startsWith("bear_") && !lineage.startsWith("feline_")) return;
        if (lineage.isEmpty()) return;
        if (!checked) {
            // The flag is set before the lookup so that a failing Class.forName is tried once, not
            // on every frame.
            checked = true;
            try {
                Class<?> c = Class.forName("br.exoorigens.BeastRender");
                render = c.getMethod("render", EntityLivingBase.class, ModelBiped.class,
                                     String.class, float.class, float.class, float.class);
            } catch (ReflectiveOperationException ignored) { }
        }
        if (render == null) return;
        GlStateManager.func_179094_E();
        try {
            render.invoke(null, e, renderer.func_177087_b(), lineage, age, swing, scale);
        } catch (ReflectiveOperationException ignored) {
        } finally {
            // The colour is reset to white before the matrix is popped so that a tint left by the
            // external renderer does not reach later layers.
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
            GlStateManager.func_179121_F();
        }
    }

    @Override public boolean func_177142_b() { return false; }
}
