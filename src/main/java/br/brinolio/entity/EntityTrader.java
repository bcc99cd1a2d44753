/*
 * The base merchant citizen, reporting role 0 to names, titles and stock.
 */
package br.brinolio.entity;

import net.minecraft.world.World;

public class EntityTrader extends EntityCitizen {
    public EntityTrader(World world){ super(world); }
    @Override public int role(){ return 0; }
}
