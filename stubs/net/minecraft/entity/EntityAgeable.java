// Stand-in for the game's ageable creature: negative growing age is a baby.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    private int growingAge;

    public EntityAgeable(World world) { super(world); }
    /** createChild */
    public abstract EntityAgeable func_90011_a(EntityAgeable mate);
    /** setGrowingAge */
    public void func_70873_a(int age) { growingAge = age; }
    @Override public boolean func_70631_g_() { return growingAge < 0; }
    /**
     * Saves only Age, whereas the game's version also saves ForcedAge.
     */
    @Override protected void func_70014_b(NBTTagCompound c) { super.func_70014_b(c); c.func_74768_a("Age", growingAge); }
    @Override protected void func_70037_a(NBTTagCompound c) { super.func_70037_a(c); growingAge = c.func_74762_e("Age"); }
}
