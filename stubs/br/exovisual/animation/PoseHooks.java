// Stand-in for ExoVisual's pose hooks: an idle breathing sway of the arms; only while ExoVisual is loaded.
package br.exovisual.animation;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.Loader;

public final class PoseHooks {
    private PoseHooks() {}

    /** Both arms roll outward by 0.02..0.1 radians on a slow breathing cycle. */
    public static void apply(ModelBiped model, Entity entity, float partialTicks) {
        if (!Loader.isModLoaded("exovisual")) return;
        float sway = 0.06F + 0.04F * (float) Math.sin((entity.field_70173_aa + partialTicks) * 0.08F);
        model.field_178723_h.field_78808_h += sway;
        model.field_178724_i.field_78808_h -= sway;
    }
}
