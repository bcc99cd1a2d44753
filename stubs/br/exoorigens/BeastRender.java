// Stand-in for ExoOrigens' beast renderer: keeps the beast forms it would draw over a model; only while ExoOrigens is loaded.
package br.exoorigens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.Loader;

public final class BeastRender {
    public static final List<String> DRAWN = new ArrayList<String>();

    private BeastRender() {}

    /** Draws the ears and tail of a beast lineage on the entity; other lineages draw nothing. */
    public static void render(EntityLivingBase entity, ModelBiped model, String lineage, float age, float swing, float scale) {
        Lineages.Lineage l = Lineages.get(lineage);
        if (!Loader.isModLoaded("exoorigens") || l == null || !l.root.equals("beast")) return;
        DRAWN.add(entity.func_70005_c_() + ": " + l.name);
    }
}
