// Stand-in for the game's zombie melee task.
package net.minecraft.entity.ai;

import net.minecraft.entity.monster.EntityZombie;

public class EntityAIZombieAttack extends EntityAIAttackMelee {
    public EntityAIZombieAttack(EntityZombie zombie, double speed, boolean longMemory) { super(zombie, speed, longMemory); }
}
