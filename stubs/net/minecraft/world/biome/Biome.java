// Stand-in for the game's biome: a name in the biome registry.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.common.BiomeDictionary;

public class Biome {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<ResourceLocation, Biome>();
    public static final Biome OCEAN = register("ocean", BiomeDictionary.Type.OCEAN), PLAINS = register("plains", BiomeDictionary.Type.PLAINS),
            DESERT = register("desert", BiomeDictionary.Type.HOT, BiomeDictionary.Type.DRY, BiomeDictionary.Type.SANDY),
            FOREST = register("forest", BiomeDictionary.Type.FOREST), TAIGA = register("taiga", BiomeDictionary.Type.COLD, BiomeDictionary.Type.CONIFEROUS, BiomeDictionary.Type.FOREST),
            SWAMPLAND = register("swampland", BiomeDictionary.Type.WET, BiomeDictionary.Type.SWAMP),
            BIRCH_FOREST = register("birch_forest", BiomeDictionary.Type.FOREST),
            SAVANNA = register("savanna", BiomeDictionary.Type.HOT, BiomeDictionary.Type.SAVANNA, BiomeDictionary.Type.PLAINS);
    private final String name;

    public Biome(String name) { this.name = name; }
    private static Biome register(String name, BiomeDictionary.Type... types) {
        Biome biome = new Biome(name);
        // Only a name key is kept here, while the game's biome registry also gives each biome a
        // numeric id.
        field_185377_q.func_82595_a(new ResourceLocation(name), biome);
        BiomeDictionary.addTypes(biome, types);
        return biome;
    }
    @Override public String toString() { return name; }
}
