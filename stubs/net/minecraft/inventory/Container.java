// Stand-in for the game's container; the stand-in has no client to send slots to.
package net.minecraft.inventory;

public class Container {
    /** detectAndSendChanges */
    public void func_75142_b() {}
}
