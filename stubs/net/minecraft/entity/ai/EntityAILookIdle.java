// Stand-in for the game's AI task of that name; the stand-in simulates no swimming or looking, so it never starts.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAILookIdle extends EntityAIBase {
    public EntityAILookIdle(EntityLiving entity) {}
    @Override public boolean func_75250_a() { return false; }
}
