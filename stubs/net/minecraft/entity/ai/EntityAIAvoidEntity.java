// Stand-in for the game's flee-from task; the stand-in has no fleeing, so it never starts.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;

public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    public EntityAIAvoidEntity(EntityCreature creature, Class<T> avoid, float distance, double farSpeed, double nearSpeed) {}
    @Override public boolean func_75250_a() { return false; }
}
