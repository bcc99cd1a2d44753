// Stand-in for the Exo API mod's service registry: economies by id and the optional progression service.
package br.exoapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public final class ExoServices {
    /** Credits a player; false when refused. */
    public interface Economy {
        boolean credit(EntityPlayerMP player, long amount);
    }

    /** Player progression: context providers by id, and missions completed with their rewards. */
    public interface Progression {
        void registerContext(String id, Function<EntityPlayerMP, NBTTagCompound> provider);
        void completeMission(EntityPlayerMP player, String id, int xp, int karma);
    }

    /** A progression service that keeps what it is given. */
    public static class Missions implements Progression {
        public final Map<String, Function<EntityPlayerMP, NBTTagCompound>> contexts = new LinkedHashMap<String, Function<EntityPlayerMP, NBTTagCompound>>();
        public final List<String> completed = new ArrayList<String>();

        @Override public void registerContext(String id, Function<EntityPlayerMP, NBTTagCompound> provider) { contexts.put(id, provider); }
        @Override public void completeMission(EntityPlayerMP player, String id, int xp, int karma) { completed.add(player.func_70005_c_() + " " + id + " xp=" + xp + " karma=" + karma); }
    }

    private static final Map<Integer, Economy> ECONOMIES = new HashMap<Integer, Economy>();
    private static Progression progression;

    private ExoServices() {}

    public static void registerEconomy(int id, Economy economy) { ECONOMIES.put(id, economy); }
    public static Economy economy(int id) { return ECONOMIES.get(id); }
    public static void registerProgression(Progression service) { progression = service; }
    public static Progression progression() { return progression; }
}
