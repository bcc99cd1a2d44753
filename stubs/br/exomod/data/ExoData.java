// Stand-in for ExoMod's per-player RPG data: level, karma, chosen class and racial resources.
package br.exomod.data;

import net.minecraft.nbt.NBTTagCompound;

public class ExoData {
    public int level = 1, karma;
    public String playerClass = "";
    /** Racial resource amounts by id. */
    public final NBTTagCompound resources = new NBTTagCompound();
}
