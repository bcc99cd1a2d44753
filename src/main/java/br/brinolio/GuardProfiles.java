/*
 * Supplies a per-player level and karma Profile. The values come live from exomod through
 * reflection when that mod is loaded and its API reports version 1, and from Profile.read
 * otherwise. resolve does its lookup only once, and read keeps one cache entry per UUID that
 * expires after TTL ticks of world time.
 */
package br.brinolio;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;

/** Optional, compile-free bridge to ExoMod's runtime level and karma system. */
public final class GuardProfiles {
    private static final long TTL = 100L;
    private static final Map<UUID, Entry> cache = new LinkedHashMap<>();
    private static Method get; private static Field level, karma; private static boolean resolved;
    private static void resolve() {
        if (resolved) return; resolved = true; if (!Loader.isModLoaded("exomod")) return;
        try {
            if (Class.forName("br.exomod.api.ExoApi").getField("VERSION").getInt(null) != 1) return;
            get = Class.forName("br.exomod.events.ExoEvents").getMethod("get", EntityPlayerMP.class);
            Class<?> d = Class.forName("br.exomod.data.ExoData");
            level = d.getField("level"); karma = d.getField("karma");
        } catch (ReflectiveOperationException | LinkageError ignored) { get = null; }
    }
    public static Profile read(EntityPlayerMP player) {
        resolve(); long now = player.field_70170_p.func_82737_E();
        Entry entry = cache.get(player.func_110124_au());
        // An entry is rebuilt when it is missing, belongs to another world, has expired, or world
        // time has moved back before its creation (now < until - TTL). At 256 entries the earliest
        // inserted key is evicted.
        if (entry == null || entry.world != player.field_70170_p || now >= entry.until || now < entry.until - TTL) {
            if (cache.size() >= 256) cache.remove(cache.keySet().iterator().next());
            entry = new Entry(get == null ? Profile.read(player) : new Profile(), now + TTL, player.field_70170_p);
            cache.put(player.func_110124_au(), entry);
        }
        // When the bridge is resolved, the profile's fields are overwritten on every call. Missing
        // data gives level 1 and karma 0, level never drops below 1, and a reflection failure
        // resets only karma to 0.
        if (get != null) try {
            Object data = get.invoke(null, player);
            entry.profile.level = data == null ? 1 : Math.max(1, level.getInt(data));
            entry.profile.karma = data == null ? 0 : karma.getInt(data);
        } catch (ReflectiveOperationException | LinkageError ignored) { entry.profile.karma = 0; }
        return entry.profile;
    }
    public static void remove(UUID u) { cache.remove(u); }
    public static void clear() { cache.clear(); }
    private static class Entry { Profile profile; long until; Object world; Entry(Profile p, long u, Object w) { profile = p; until = u; world = w; } }
}
