/*
 * Draws tinted clothing boxes over citizens that use the villager model. The constructor builds
 * six boxes on a separate model. On each frame the layer takes a palette colour and an outfit
 * number from the citizen's appearance, binds a white wool texture and tints it. It then renders
 * the chosen boxes fixed to the body and head of the renderer's current model. Invisible
 * villagers, child villagers and villagers that are not citizens are skipped.
 */
package br.brinolio.client;

import br.brinolio.VariationProfile;
import br.brinolio.entity.EntityCitizen;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelVillager;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderVillager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.ResourceLocation;

/** Camada de vestimenta dos cidadãos com modelo de aldeão: peças de malha
    tingidas pela paleta e escolhidas pela vestimenta da aparência. */
final class CitizenWardrobe implements LayerRenderer<EntityVillager> {
    private static final ResourceLocation FABRIC =
            new ResourceLocation("minecraft", "textures/blocks/wool_colored_white.png");

    private final RenderVillager renderer;
    private final ModelRenderer apron, collar, pack, belt, cap, hood;

    CitizenWardrobe(RenderVillager r) {
        renderer = r;
        // The boxes hang off a model of their own, not the renderer's model; its 16 by 16 texture
        // size matches the single wool texture that is bound at draw time.
        ModelBase base = new ModelVillager(0.0F);
        base.field_78090_t = 16;
        base.field_78089_u = 16;
        apron  = box(base, -4.1F,  4.0F, -3.2F, 8, 16, 1); // aba frontal do avental
        collar = box(base, -4.5F, -0.4F, -3.5F, 9, 3, 7); // gola curta sobre o robe
        pack   = box(base, -3.0F,  2.0F,  3.1F, 6, 9, 3); // mochila
        belt   = box(base, -4.5F, 10.0F, -3.5F, 9, 2, 7); // cinto/faixa na cintura
        cap    = box(base, -4.5F, -10.3F, -4.5F, 9, 2, 9); // gorro
        hood   = box(base, -4.5F, -10.4F,  2.6F, 9, 11, 2); // pala nucal
    }

    private static ModelRenderer box(ModelBase base, float x, float y, float z, int w, int h, int d) {
        ModelRenderer part = new ModelRenderer(base, 0, 0);
        part.func_78789_a(x, y, z, w, h, d);
        return part;
    }

    @Override
    public void func_177141_a(EntityVillager e, float limb, float swing, float partial,
                               float age, float yaw, float pitch, float scale) {
        if (!(e instanceof EntityCitizen) || e.func_82150_aj() || e.func_70631_g_()) return;
        int appearance = ((EntityCitizen) e).appearance();
        int rgb = VariationProfile.COLORS[VariationProfile.palette(appearance)];
        int garb = VariationProfile.outfit(appearance);
        ModelVillager m = renderer.func_177087_b();

        renderer.func_110776_a(FABRIC);
        GlStateManager.func_179094_E();
        try {
            // The channels are unpacked from the packed rgb int; for example 0xCC8844 gives 0.8,
            // about 0.53 and about 0.27.
            GlStateManager.func_179131_c((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F,
                                         (rgb & 255) / 255.0F, 1.0F);

            // tronco: cinto sempre; avental (0,2) ou mochila (1,3)
            GlStateManager.func_179094_E();
            try {
                // The body part's transform is applied first so the boxes follow the body's
                // position and rotation.
                m.field_78189_b.func_78794_c(scale);
                belt.func_78785_a(scale);
                // Outfit 0 gets the apron; 1 gets the pack and cap; 2 gets the apron and cap; 3
                // gets the pack and hood; any other value gets only the belt and collar.
                if (garb == 0 || garb == 2) apron.func_78785_a(scale);
                if (garb == 1 || garb == 3) pack.func_78785_a(scale);
                collar.func_78785_a(scale); // gola por cima, após os ornamentos
            } finally { GlStateManager.func_179121_F(); }

            // cabeça: gorro (1,2) ou pala nucal (3)
            GlStateManager.func_179094_E();
            try {
                // The head transform is applied separately, inside its own push, so the cap and
                // hood follow head turns without the body transform stacked on top.
                m.field_78191_a.func_78794_c(scale);
                if (garb == 1 || garb == 2) cap.func_78785_a(scale);
                if (garb == 3) hood.func_78785_a(scale);
            } finally { GlStateManager.func_179121_F(); }
        } finally {
            // White is restored and the matrix popped in finally, so the tint and transform do not
            // leak into later rendering even if a render call throws.
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
            GlStateManager.func_179121_F();
        }
    }

    @Override public boolean func_177142_b() { return false; }
}
