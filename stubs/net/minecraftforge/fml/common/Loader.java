// Stand-in for FML's loader: which other mods count as loaded, as the host says (a test, or the
// comma-separated system property loader.mods, e.g. -Dloader.mods=exomod,exoorigens).
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Set<String> LOADED = new HashSet<String>();
    static { for (String id : System.getProperty("loader.mods", "").split(",")) if (!id.trim().isEmpty()) LOADED.add(id.trim()); }

    public static boolean isModLoaded(String modid) { return LOADED.contains(modid); }
    /** Marks a mod present or absent. */
    public static void setLoaded(String modid, boolean loaded) { if (loaded) LOADED.add(modid); else LOADED.remove(modid); }
}
