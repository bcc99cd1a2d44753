// Stand-in for the game's panic task; the stand-in has no fleeing, so it never starts.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIPanic extends EntityAIBase {
    public EntityAIPanic(EntityCreature creature, double speed) {}
    @Override public boolean func_75250_a() { return false; }
}
