/*
 * Calls into the skill system of the "exomod" mod by reflection, so nothing breaks when that mod
 * is absent. The registry lookup and hit method are resolved once and cached; available and strike
 * return false whenever either is missing or a reflective call fails. strike casts a fresh
 * definition object with capped burn, slow, knockback and damage. select, range, windup and
 * cooldown choose the skill id and its fixed timing numbers.
 */
package br.brinolio;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.Loader;

/** Reflective bridge to Exo Mod's active skills. */
public final class DefenderSkills {
    private DefenderSkills() {}

    /**
     * Set on the first resolve call and never cleared, so a failed lookup is not retried.
     */
    private static boolean resolved;
    private static Method get, hit;

    private static void resolve() {
        if (resolved) {
            return;
        }
        // The flag is set before any lookup, so a missing mod or class still counts as resolved.
        resolved = true;
        if (!Loader.isModLoaded("exomod")) {
            return;
        }
        try {
            Class<?> definition = Class.forName("br.exomod.skills.ActiveSkillDefinition");
            get = Class.forName("br.exomod.skills.ActiveSkillRegistry").getMethod("get", String.class);
            hit = Class.forName("br.exomod.skills.ActiveSkillService").getMethod("hit", Entity.class, EntityLivingBase.class, EntityLivingBase.class, definition, Float.TYPE, UUID.class);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // Both handles are cleared together, so callers need only check for null.
            get = null;
            hit = null;
        }
    }

    public static boolean available(String id) {
        resolve();
        if (get == null || hit == null) {
            return false;
        }
        try {
            return get.invoke(null, id) != null;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }

    /** Casts a copy of the skill with clamped burn, slow, knockback and damage. */
    public static boolean strike(EntityLivingBase attacker, EntityLivingBase focus, String id, float damage) {
        resolve();
        if (get == null || hit == null) {
            return false;
        }
        try {
            Object definition = get.invoke(null, id);
            if (definition == null) {
                return false;
            }
            Class<?> type = definition.getClass();
            // Builds a new instance through the public no-arg constructor, leaving the registry's
            // definition unchanged.
            Object safe = type.getConstructor().newInstance();
            for (String field : new String[] {"id", "resource", "effect"}) {
                type.getField(field).set(safe, type.getField(field).get(definition));
            }
            // Burn is capped to 0–2 and slow ticks to 0–40; a burnSeconds of 5 becomes 2.
            type.getField("burnSeconds").setInt(safe, Math.max(0, Math.min(2, type.getField("burnSeconds").getInt(definition))));
            type.getField("slowTicks").setInt(safe, Math.max(0, Math.min(40, type.getField("slowTicks").getInt(definition))));
            type.getField("slowAmplifier").setInt(safe, 0);
            type.getField("knockback").setDouble(safe, Math.max(0d, Math.min(0.35d, type.getField("knockback").getDouble(definition))));
            // The attacker fills both the Entity and the first living-entity argument, damage is
            // capped to 0–10, and only a Boolean TRUE result counts as success.
            return Boolean.TRUE.equals(hit.invoke(null, attacker, attacker, focus, safe, Math.max(0f, Math.min(10f, damage)), UUID.randomUUID()));
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }

    /** Maps an index to one of the four defender role names. */
    public static String role(int index) {
        // floorMod keeps negative indexes valid: -1 maps to "Batedor".
        return new String[] {"Bastião", "Duelista", "Arcanista", "Batedor"}[Math.floorMod(index, 4)];
    }

    /**
     * Within 16 blocks the melee cut is used, upgraded on odd cadence from level 20; at distance
     * 20, role 2 alternates by cadence (4 gives "esfera_ignea"), role 3 or level 30+ gets
     * "arco_do_trovao", and everything else "corte_de_aco".
     */
    public static String select(int role, int level, double distance, int cadence) {
        if (distance <= 16D) {
            return level >= 20 && cadence % 2 == 1 ? "corte_de_aco" : "corte_inicial";
        }
        if (role == 2) {
            return cadence % 2 == 0 ? "esfera_ignea" : "arco_do_trovao";
        }
        if (role == 3 || level >= 30) {
            return "arco_do_trovao";
        }
        return "corte_de_aco";
    }
    /**
     * Any id other than the two cuts, including unknown ones, gets range 12.
     */
    public static double range(String id) { return "corte_inicial".equals(id) ? 4D : "corte_de_aco".equals(id) ? 7D : 12D; }
    public static int windup(String id) { return "esfera_ignea".equals(id) ? 20 : 12; }
    /**
     * Role 1 has the shortest cooldown at 100 and role 2 the longest at 160; any other role gets
     * 120.
     */
    public static int cooldown(int role) { return role == 1 ? 100 : role == 2 ? 160 : 120; }
}
