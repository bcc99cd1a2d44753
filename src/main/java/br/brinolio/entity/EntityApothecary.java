/*
 * A trader whose variation is specialized to profession 2.
 */
package br.brinolio.entity;

import net.minecraft.world.World;

public class EntityApothecary extends EntityTrader {
    public EntityApothecary(World world){ super(world); specialize(2); }
}
