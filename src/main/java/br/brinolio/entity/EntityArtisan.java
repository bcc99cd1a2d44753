/*
 * A trader whose variation is specialized to profession 1.
 */
package br.brinolio.entity;

import net.minecraft.world.World;

public class EntityArtisan extends EntityTrader {
    public EntityArtisan(World world){ super(world); specialize(1); }
}
