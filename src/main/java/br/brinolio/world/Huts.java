/*
 * Maps HutPlan characters to block states, validates a 7×6×7 site, builds the hut and spawns its
 * two occupants. build calls clear before placing anything, so a refused site leaves the world
 * unchanged. It then pours a cobblestone footing, lays every non-blank cell and spawns
 * kind-specific entities through spawn, which VillageHouse and DefenderSpawns also call.
 */
package br.brinolio.world;

import br.brinolio.entity.Citizens;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Shared hut construction and validation. */
public final class Huts
{
	private Huts()
	{
	}

	/**
	 * Any character without a case, including 'A' and ' ', maps to air; callers skip ' ', so only
	 * 'A' clears interior blocks.
	 */
	public static IBlockState state(char key)
	{
		switch(key)
		{
		case 'S':
			return Blocks.field_150333_U.func_176223_P();
		case 'P':
			return Blocks.field_150344_f.func_176223_P();
		case 'C':
			return Blocks.field_150347_e.func_176223_P();
		case 'L':
			return Blocks.field_150364_r.func_176223_P();
		case 'G':
			return Blocks.field_150410_aZ.func_176223_P();
		case 'D':
		case 'd':
			// Both door halves face south and differ only in the half property, 'D' lower and 'd'
			// upper.
			return Blocks.field_180413_ao.func_176223_P().func_177226_a(BlockDoor.field_176520_a, EnumFacing.SOUTH).func_177226_a(BlockDoor.field_176523_O, key == 'D' ? BlockDoor.EnumDoorHalf.LOWER : BlockDoor.EnumDoorHalf.UPPER);
		case 'B':
			return Blocks.field_150342_X.func_176223_P();
		case 'F':
			return Blocks.field_150462_ai.func_176223_P();
		case 'T':
			return Blocks.field_150478_aa.func_176223_P();
		case 'W':
			return Blocks.field_150321_G.func_176223_P();
		default:
			return Blocks.field_150350_a.func_176223_P();
		}
	}

	public static boolean clear(World world, BlockPos base)
	{
		// Example: a base at y 244 gives 244 + 6 = 250 and is refused, as is any base below y 5.
		if(base.func_177956_o() < 5 || base.func_177956_o() + HutPlan.HEIGHT >= 250)
			return false;

		for(int x = 0 ; x < HutPlan.WIDTH ; ++x)
			for(int z = 0 ; z < HutPlan.DEPTH ; ++z)
			{
				BlockPos column = base.func_177982_a(x, 0, z);

				if(!world.func_175667_e(column))
					return false;

				boolean support = false;

				// Scans from the base level down three blocks for grass, dirt, mycelium, sand or
				// stone. Every block above that support must be replaceable, and a column with no
				// support fails the whole site.
				for(int depth = 0 ; depth <= 3 ; ++depth)
				{
					Block block = world.func_180495_p(column.func_177979_c(depth)).func_177230_c();

					if(block == Blocks.field_150349_c || block == Blocks.field_150346_d || block == Blocks.field_150391_bh || block == Blocks.field_150354_m || block == Blocks.field_150348_b)
					{
						support = true;

						break;
					}

					if(!replaceable(world, column.func_177979_c(depth)))
						return false;
				}

				if(!support)
					return false;

				// All five layers above the base must be replaceable, and the base block may not
				// hold a tile entity.
				for(int up = 1 ; up < HutPlan.HEIGHT ; ++up)
					if(!replaceable(world, column.func_177981_b(up)))
						return false;

				if(world.func_175625_s(column) != null)
					return false;
			}

		// The site is also refused if any entity overlaps the hut's volume.
		return world.func_72872_a(Entity.class, new AxisAlignedBB(base, base.func_177982_a(HutPlan.WIDTH, HutPlan.HEIGHT, HutPlan.DEPTH))).isEmpty();
	}

	private static boolean replaceable(World world, BlockPos position)
	{
		IBlockState state = world.func_180495_p(position);

		// Air, leaves and blocks the game marks replaceable qualify, but never a block holding a
		// tile entity.
		return world.func_175625_s(position) == null && (state.func_177230_c().isAir(state, world, position) || state.func_177230_c().isLeaves(state, world, position) || state.func_177230_c().func_176200_f(world, position));
	}

	/** Build one hut, or return false after changing nothing. */
	public static boolean build(World world, BlockPos base, int kind)
	{
		if(world.field_72995_K || kind < 0 || kind > 2 || !clear(world, base))
			return false;

		for(int x = 0 ; x < HutPlan.WIDTH ; ++x)
			for(int z = 0 ; z < HutPlan.DEPTH ; ++z)
			{
				// Fills up to three replaceable blocks below each column with cobblestone,
				// stopping at the first one that is not, so the floor does not hang over gaps.
				// Flag 2 sends the change to clients without neighbour updates.
				for(int depth = 1 ; depth <= 3 && replaceable(world, base.func_177982_a(x, -depth, z)) ; ++depth)
					world.func_180501_a(base.func_177982_a(x, -depth, z), Blocks.field_150347_e.func_176223_P(), 2);

				for(int y = 0 ; y < HutPlan.HEIGHT ; ++y)
				{
					char key = HutPlan.cell(x, y, z, kind);

					if(key != ' ')
						world.func_180501_a(base.func_177982_a(x, y, z), state(key), 2);
				}
			}

		// Occupants stand at local (2,1,3) and (4,1,3) inside the hut. Only kind 0's merchant and
		// settler are made persistent, and spawn results are ignored, so build returns true even
		// if an occupant is blocked.
		spawn(world, base.func_177982_a(2, 1, 3), kind == 0 ? Citizens.merchant(world, world.field_73012_v) : kind == 1 ? new EntityWanderer(world) : new EntityWeaver(world), kind == 0);
		spawn(world, base.func_177982_a(4, 1, 3), kind == 0 ? new EntitySettler(world) : kind == 1 ? new EntityWanderer(world) : new EntityWeaver(world), kind == 0);

		return true;
	}

	public static boolean spawn(World world, BlockPos position, EntityLiving entity, boolean persistent)
	{
		// Centres the entity on the block, facing yaw 180.
		entity.func_70012_b(position.func_177958_n() + 0.5D, position.func_177956_o(), position.func_177952_p() + 0.5D, 180.0F, 0.0F);
		entity.func_180482_a(world.func_175649_E(position), null);

		if(persistent)
			entity.func_110163_bv();

		// Citizens get their spawn block as home, with range 10.
		if(entity instanceof EntityCitizen)
			((EntityCitizen)entity).func_175449_a(position, 10);

		// A colliding entity is marked dead and never added, and false is returned.
		if(!world.func_184144_a(entity, entity.func_174813_aQ()).isEmpty())
		{
			entity.func_70106_y();

			return false;
		}

		return world.func_72838_d(entity);
	}
}
