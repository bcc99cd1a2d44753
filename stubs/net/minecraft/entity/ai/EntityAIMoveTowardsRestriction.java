// Stand-in for the game's go-home task: outside its home area the creature walks back toward home.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;

public class EntityAIMoveTowardsRestriction extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;

    public EntityAIMoveTowardsRestriction(EntityCreature creature, double speed) { this.creature = creature; this.speed = speed; func_75248_a(1); }
    @Override public boolean func_75250_a() { return !creature.func_180485_d(creature.func_180425_c()); }
    @Override public boolean func_75253_b() { return !creature.func_70661_as().func_75500_f(); }
    /**
     * The game walks to a random spot toward home; this stub heads for the centre of the home
     * block.
     */
    @Override public void func_75249_e() { BlockPos home = creature.func_180486_cf(); creature.func_70661_as().func_75492_a(home.func_177958_n() + 0.5, home.func_177956_o(), home.func_177952_p() + 0.5, speed); }
}
