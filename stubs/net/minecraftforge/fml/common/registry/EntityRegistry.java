// Stand-in for FML's entity registry: what was registered, and the natural spawns per biome.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class EntityRegistry {
    /** One registered entity type. */
    public static class Registration {
        public final ResourceLocation name;
        public final Class<? extends Entity> type;
        public final int id, trackingRange, updateFrequency, eggPrimary, eggSecondary;
        public final boolean velocityUpdates;

        Registration(ResourceLocation name, Class<? extends Entity> type, int id, int range, int frequency, boolean velocity, int primary, int secondary) {
            this.name = name; this.type = type; this.id = id; trackingRange = range; updateFrequency = frequency; velocityUpdates = velocity; eggPrimary = primary; eggSecondary = secondary;
        }
    }

    /** One natural spawn entry of a biome. */
    public static class SpawnListEntry {
        public final Class<? extends Entity> type;
        public final int weight, min, max;
        public final EnumCreatureType kind;

        SpawnListEntry(Class<? extends Entity> type, int weight, int min, int max, EnumCreatureType kind) { this.type = type; this.weight = weight; this.min = min; this.max = max; this.kind = kind; }
    }

    public static final Map<ResourceLocation, Registration> ENTITIES = new LinkedHashMap<ResourceLocation, Registration>();
    public static final Map<Biome, List<SpawnListEntry>> SPAWNS = new LinkedHashMap<Biome, List<SpawnListEntry>>();

    /**
     * Ignores entityName and mod, which FML uses for the entity's name and owning mod.
     */
    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> type, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        for (Registration r : ENTITIES.values())
            if (r.id == id && !r.name.equals(name)) throw new IllegalArgumentException("Entity id " + id + " is taken by " + r.name);
        ENTITIES.put(name, new Registration(name, type, id, trackingRange, updateFrequency, sendsVelocityUpdates, eggPrimary, eggSecondary));
    }
    public static void addSpawn(Class<? extends Entity> type, int weight, int min, int max, EnumCreatureType kind, Biome... biomes) {
        for (Biome biome : biomes) {
            if (!SPAWNS.containsKey(biome)) SPAWNS.put(biome, new ArrayList<SpawnListEntry>());
            // Always appends, even for a class already listed; FML updates that class's existing
            // entry in the biome's own spawn list.
            SPAWNS.get(biome).add(new SpawnListEntry(type, weight, min, max, kind));
        }
    }
}
