// Stand-in for the game's wander task; the stand-in does not wander, so it never starts.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIWanderAvoidWater extends EntityAIBase {
    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) {}
    @Override public boolean func_75250_a() { return false; }
}
