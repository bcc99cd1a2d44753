/*
 * Keeps a per-world tally of defenders spawned at each village, keyed by the village centre as
 * "x,z", plus a "x,z:retry" world-time stamp of the last attempt. visit finds the village within
 * 32 blocks of a player and loads or creates this data under "brinolio_defenders". It then
 * enforces the per-village cap and a 1200-tick cooldown, and tries eight random surface spots to
 * spawn at most one defender through Huts.spawn.
 */
package br.brinolio.world;

import br.brinolio.Settings;
import br.brinolio.entity.EntityDefender;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldSavedData;

/** Per-world ledger of defenders spawned per village and the time of the last spawn attempt. */
public final class DefenderSpawns extends WorldSavedData
{
	private NBTTagCompound counts = new NBTTagCompound();

	/** Reflective constructor used by World data loading. */
	public DefenderSpawns(String name)
	{
		super(name);
	}

	/** Used when no saved data exists yet. */
	public DefenderSpawns()
	{
		super("brinolio_defenders");
	}

	@Override
	public void func_76184_a(NBTTagCompound compound)
	{
		// A missing "villages" tag yields an empty compound, so every count starts at zero.
		counts = compound.func_74775_l("villages").func_74737_b();
	}

	@Override
	public NBTTagCompound func_189551_b(NBTTagCompound compound)
	{
		compound.func_74782_a("villages", counts.func_74737_b());

		return compound;
	}

	/** Tries to spawn one guard when a player visits a village that still has room for more. */
	public static void visit(EntityPlayerMP mp)
	{
		if(!Settings.villageDefenders || mp.field_71093_bK != 0 || mp.func_175149_v())
			return;

		final World world = mp.field_70170_p;

		Village village = world.func_175714_ae().func_176056_a(mp.func_180425_c(), 32);

		if(village == null)
			return;

		BlockPos center = village.func_180608_a();

		String key = center.func_177958_n() + "," + center.func_177952_p();

		DefenderSpawns spawns = (DefenderSpawns)world.getPerWorldStorage().func_75742_a(DefenderSpawns.class, "brinolio_defenders");

		if(spawns == null)
		{
			spawns = new DefenderSpawns();

			world.getPerWorldStorage().func_75745_a("brinolio_defenders", spawns);
		}

		// Absent keys read as 0, so a village seen for the first time passes the cap check.
		if(spawns.counts.func_74762_e(key) >= Settings.guardsPerVillage)
			return;

		long stamp = world.func_82737_E();

		String retryKey = key + ":retry";
		long lastRetry = spawns.counts.func_74763_f(retryKey);

		// Example: a last attempt at 5000 and a current time of 5600 gives 600 < 1200, so it
		// returns; at 6200 it proceeds. A current time earlier than the stamp skips the cooldown.
		if(lastRetry > 0L && stamp - lastRetry < 1200L && stamp >= lastRetry)
			return;

		// The stamp is written before the spot search, so a visit that finds no valid spot still
		// waits out the full cooldown.
		spawns.counts.func_74772_a(retryKey, stamp);

		spawns.func_76185_a();

		// Example: a village radius of 40 gives 32, and one of 5 gives 8.
		int radius = Math.min(32, Math.max(8, village.func_75568_b()));

		for(int i = 0 ; i < 8 ; ++i)
		{
			BlockPos spot = center.func_177982_a(world.field_73012_v.nextInt(radius * 2 + 1) - radius, 0, world.field_73012_v.nextInt(radius * 2 + 1) - radius);

			if(!world.func_175667_e(spot))
				continue;

			spot = world.func_175672_r(spot);

			// Rejects spots whose floor is liquid or not solid on top, or that lack two air blocks
			// for the body.
			if(!world.func_175667_e(spot) || world.func_180495_p(spot.func_177977_b()).func_185904_a().func_76224_d() || !world.func_180495_p(spot.func_177977_b()).func_185896_q()
					|| !world.func_175623_d(spot) || !world.func_175623_d(spot.func_177984_a())) continue;

			EntityDefender defender = new EntityDefender(world);

			defender.func_175449_a(center, radius);

			if(Huts.spawn(world, spot, defender, true))
			{
				// Set again because Huts.spawn replaces the home of EntityCitizen instances with
				// its own position and range 10.
				defender.func_175449_a(center, radius);

				spawns.counts.func_74768_a(key, spawns.counts.func_74762_e(key) + 1);

				spawns.func_76185_a();

				return;
			}
		}
	}
}
