/*
 * A citizen that reports role 2 to names, titles and stock.
 */
package br.brinolio.entity;

import net.minecraft.world.World;

public class EntitySettler extends EntityCitizen {
    public EntitySettler(World world){ super(world); }
    @Override public int role(){ return 2; }
}
