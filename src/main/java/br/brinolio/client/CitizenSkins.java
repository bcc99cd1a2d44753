/*
 * Maps a citizen kind and an appearance number to one of 128 skin textures, which are built once
 * into a table indexed by type and variation.
 */
package br.brinolio.client;

import net.minecraft.util.ResourceLocation;

/** Skins de aventureiros humanos: 4 tipos com 32 variações cada. */
public final class CitizenSkins {
    private static final ResourceLocation[][] SKINS = new ResourceLocation[4][32];
    static {
        for (int t = 0; t < 4; t++) for (int v = 0; v < 32; v++) SKINS[t][v] =
                new ResourceLocation("brinolio", "textures/entity/human_" + t + "_" + v + ".png");
    }

    public static ResourceLocation skin(int kind, int appearance) {
        // Kind 3 uses row 0, kind 1 uses row 2, kind 2 uses row 3, and any other kind uses row 1.
        int t = kind == 3 ? 0 : kind == 1 ? 2 : kind == 2 ? 3 : 1;
        // floorMod keeps negative values in range, so appearance -1 gives variation 31.
        int v = Math.floorMod(appearance, 32);
        return SKINS[t][v];
    }
}
