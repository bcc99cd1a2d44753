// Stand-in for FML's loader: which other mods count as loaded, as the host says.
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Set<String> LOADED = new HashSet<String>();

    public static boolean isModLoaded(String modid) { return LOADED.contains(modid); }
    /** Marks a mod present or absent. */
    public static void setLoaded(String modid, boolean loaded) { if (loaded) LOADED.add(modid); else LOADED.remove(modid); }
}
