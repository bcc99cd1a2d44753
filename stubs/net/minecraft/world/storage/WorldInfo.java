// Stand-in for the game's level data.
package net.minecraft.world.storage;

public class WorldInfo {
    public boolean mapFeaturesEnabled = true;

    /** isMapFeaturesEnabled */
    public boolean func_76089_r() { return mapFeaturesEnabled; }
}
