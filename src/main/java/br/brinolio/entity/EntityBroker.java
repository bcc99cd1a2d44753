/*
 * A citizen that reports role 1 to names, titles and stock.
 */
package br.brinolio.entity;

import net.minecraft.world.World;

public class EntityBroker extends EntityCitizen {
    public EntityBroker(World world){ super(world); }
    @Override public int role(){ return 1; }
}
