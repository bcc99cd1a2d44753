// Stand-in for the game's per-world saved data.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public final String field_76190_i;
    /**
     * Never read in this stub; the game's class exposes it through isDirty.
     */
    private boolean dirty;

    public WorldSavedData(String name) { field_76190_i = name; }
    /** readFromNBT */
    public abstract void func_76184_a(NBTTagCompound compound);
    /** writeToNBT */
    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);
    /** markDirty */
    public void func_76185_a() { dirty = true; }
}
