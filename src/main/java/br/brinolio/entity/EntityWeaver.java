/*
 * A spider that always carries one fixed custom name.
 */
package br.brinolio.entity;

import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.world.World;

public class EntityWeaver extends EntitySpider {
    public EntityWeaver(World world){ super(world); func_96094_a("Fiandeiro da Mata"); }
}
