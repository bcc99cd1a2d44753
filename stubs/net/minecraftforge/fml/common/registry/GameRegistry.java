// Stand-in for FML's game registry: world generators, run in weight order for each new chunk.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    public static final Map<IWorldGenerator, Integer> GENERATORS = new LinkedHashMap<IWorldGenerator, Integer>();

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) { GENERATORS.put(generator, weight); }
    /** Runs every generator on a newly made chunk, each with a random seeded from the world and the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator generator, IChunkProvider provider) {
        List<IWorldGenerator> sorted = new ArrayList<IWorldGenerator>(GENERATORS.keySet());
        sorted.sort(Comparator.comparingInt(GENERATORS::get));
        Random seeds = new Random(world.func_72905_C());
        long xSeed = seeds.nextLong() >> 3, zSeed = seeds.nextLong() >> 3;
        for (IWorldGenerator each : sorted)
            each.generate(new Random(xSeed * chunkX + zSeed * chunkZ ^ world.func_72905_C()), chunkX, chunkZ, world, generator, provider);
    }
}
