// Stand-in for the game's look-at task; the stand-in does not turn heads, so it never starts.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityAIWatchClosest extends EntityAIBase {
    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watch, float distance) {}
    @Override public boolean func_75250_a() { return false; }
}
