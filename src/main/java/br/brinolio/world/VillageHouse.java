/*
 * Village structure piece that draws the kind-0 hut from HutPlan and registers through Handler
 * with weight 10 and a limit of 1. Generation can run several times with different clipping boxes,
 * so blocks are clipped to the given box. The two occupants are tracked in a two-bit mask saved as
 * "exoSpawned", so each spawns at most once across calls and reloads.
 */
package br.brinolio.world;

import br.brinolio.entity.Citizens;
import br.brinolio.entity.EntityBroker;

import java.util.List;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureVillagePieces;
import net.minecraft.world.gen.structure.template.TemplateManager;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

/** Village component using the shared hut table. */
public class VillageHouse extends StructureVillagePieces.Village
{
	private int spawned;

	public VillageHouse()
	{
	}

	public VillageHouse(StructureVillagePieces.Start start, int type, StructureBoundingBox box, EnumFacing facing)
	{
		super(start, type);

		func_186164_a(facing);

		field_74887_e = box;
	}

	@Override
	protected void func_143012_a(NBTTagCompound compound)
	{
		super.func_143012_a(compound);

		compound.func_74768_a("exoSpawned", spawned);
	}

	@Override
	protected void func_143011_b(NBTTagCompound compound, TemplateManager manager)
	{
		super.func_143011_b(compound, manager);

		// Masks to bits 0 and 1, the only slots used.
		spawned = compound.func_74762_e("exoSpawned") & 3;
	}

	@Override
	public boolean func_74875_a(World world, Random random, StructureBoundingBox box)
	{
		// On the first call it measures the average ground level in the box and shifts the piece
		// so its y 0 sits there. A negative result means no ground was found; the method then
		// returns without building, and a later call can try again.
		if(field_143015_k < 0)
		{
			field_143015_k = func_74889_b(world, box);

			if(field_143015_k < 0)
				return true;

			field_74887_e.func_78886_a(0, field_143015_k - field_74887_e.field_78895_b, 0);
		}

		for(int x = 0 ; x < HutPlan.WIDTH ; ++x)
			for(int z = 0 ; z < HutPlan.DEPTH ; ++z)
			{
				// Extends cobblestone downward under each column through air and liquid, anchoring
				// the hut on uneven ground.
				func_175808_b(world, Blocks.field_150347_e.func_176223_P(), x, -1, z, box);

				for(int y = 0 ; y < HutPlan.HEIGHT ; ++y)
				{
					char key = HutPlan.cell(x, y, z, 0);

					if(key != ' ')
						func_175811_a(world, Huts.state(key), x, y, z, box);
				}
			}

		for(int slot = 0 ; slot < 2 ; ++slot)
		{
			int bit = 1 << slot;
			// Local (2,1,3) and (4,1,3) are converted to world coordinates for the piece's facing.
			BlockPos npcPos = new BlockPos(func_74865_a(slot == 0 ? 2 : 4, 3), func_74862_a(1), func_74873_b(slot == 0 ? 2 : 4, 3));

			// A bit is set only after a spawn inside this box succeeds. Example: if only slot 0
			// succeeded, spawned is 1; a later call whose box holds slot 1 spawns the broker and
			// sets spawned to 3.
			if((spawned & bit) == 0 && box.func_175898_b(npcPos) && Huts.spawn(world, npcPos, slot == 0 ? Citizens.merchant(world, world.field_73012_v) : new EntityBroker(world), true))
				spawned |= bit;
		}

		return true;
	}

	/** Village creation handler that registers this hut as a village piece. */
	public static class Handler implements VillagerRegistry.IVillageCreationHandler
	{
		@Override
		public StructureVillagePieces.PieceWeight getVillagePieceWeight(Random random, int size)
		{
			return new StructureVillagePieces.PieceWeight(VillageHouse.class, 10, 1);
		}

		@Override
		public Class<?> getComponentClass()
		{
			return VillageHouse.class;
		}

		@Override
		public StructureVillagePieces.Village buildComponent(StructureVillagePieces.PieceWeight weight, StructureVillagePieces.Start start, List<StructureComponent> pieces, Random random, int x, int y, int z, EnumFacing facing, int type)
		{
			StructureBoundingBox box = StructureBoundingBox.func_175897_a(x, y, z, 0, 0, 0, HutPlan.WIDTH, HutPlan.HEIGHT, HutPlan.DEPTH, facing);

			// Returns null, so the village skips this piece, when the box fails the village's
			// minimum-height check or overlaps an existing piece.
			return func_74895_a(box) && StructureComponent.func_74883_a(pieces, box) == null ? new VillageHouse(start, type, box, facing) : null;
		}
	}
}
