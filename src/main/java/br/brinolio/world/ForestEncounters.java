/*
 * Chunk-generation hook for the overworld when structures are enabled, gated by a
 * 1-in-forestChance roll. It requires a forest biome at the chunk's offset corner and a nearly
 * level 7×7 footprint, picks a hut kind, and leaves the final site checks to Huts.build.
 */
package br.brinolio.world;

import br.brinolio.Settings;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.IWorldGenerator;

/** Places forest huts during chunk generation. */
public class ForestEncounters implements IWorldGenerator
{
	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator generator, IChunkProvider provider)
	{
		if(world.field_72995_K || world.field_73011_w.getDimension() != 0 || !Settings.forestHouses || !world.func_72912_H().func_76089_r() || random.nextInt(Settings.forestChance) != 0)
			return;

		BlockPos origin = new BlockPos(chunkX * 16 + 5, 0, chunkZ * 16 + 5);

		if(!BiomeDictionary.hasType(world.func_180494_b(origin), BiomeDictionary.Type.FOREST))
			return;

		int low = 255;
		int high = 0;

		for(int x = 0 ; x < HutPlan.WIDTH ; ++x)
			for(int z = 0 ; z < HutPlan.DEPTH ; ++z)
			{
				// The top block minus one is the ground surface. Example: heights from 63 to 66
				// differ by 3 and are rejected; the hut base sits at the highest value.
				int y = world.func_175672_r(origin.func_177982_a(x, 0, z)).func_177956_o() - 1;

				low = Math.min(low, y);
				high = Math.max(high, y);
			}

		if(high - low > 2)
			return;

		int kind = HutPlan.kindForRoll(random.nextInt(100));

		// On peaceful difficulty only kind 0 is built.
		if(kind != 0 && world.func_175659_aa() == EnumDifficulty.PEACEFUL)
			return;

		Huts.build(world, new BlockPos(origin.func_177958_n(), high, origin.func_177952_p()), kind);
	}
}
