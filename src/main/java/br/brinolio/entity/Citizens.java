/*
 * Picks a random merchant subclass for a new trader in the given world.
 */
package br.brinolio.entity;

import java.util.Random;

import net.minecraft.world.World;

public final class Citizens {
    private Citizens() {}

    public static EntityTrader merchant(World world, Random random) {
        // Values 0 to 2 are equally likely: 0 gives an artisan, 1 an apothecary, 2 a plain trader.
        int speciality = random.nextInt(3);
        return speciality == 0 ? new EntityArtisan(world)
                : speciality == 1 ? new EntityApothecary(world) : new EntityTrader(world);
    }
}
