/*
 * Empty hooks for pre-initialisation and received tag payloads; both do nothing here.
 */
package br.brinolio;

import net.minecraft.nbt.NBTTagCompound;

public class CommonProxy {
    public void preInit() {}
    public void receive(NBTTagCompound payload) {}
}
