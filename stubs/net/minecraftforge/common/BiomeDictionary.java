// Stand-in for Forge's biome dictionary: type tags per biome.
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    private static final Map<Biome, Set<Type>> TYPES = new HashMap<Biome, Set<Type>>();

    /**
     * Fewer types than Forge's, which also has ones such as JUNGLE, MESA and MOUNTAIN.
     */
    public enum Type { HOT, COLD, WET, DRY, SAVANNA, CONIFEROUS, SPOOKY, DENSE, SANDY, OCEAN, PLAINS, FOREST, SWAMP }

    public static void addTypes(Biome biome, Type... types) {
        if (!TYPES.containsKey(biome)) TYPES.put(biome, new HashSet<Type>());
        TYPES.get(biome).addAll(Arrays.asList(types));
    }
    public static boolean hasType(Biome biome, Type type) { return TYPES.containsKey(biome) && TYPES.get(biome).contains(type); }
}
