// Stand-in for the game's entity data manager: keyed values with ids per entity class; nothing is sent.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/**
 * Values are kept by key id; unlike the game's manager, ids have no cap at 254 and nothing is
 * synced.
 */
public class EntityDataManager {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {}

    /** createKey: ids follow on from the nearest superclass that made keys */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> owner, DataSerializer<T> serializer) {
        int id = 0;
        if (NEXT_ID.containsKey(owner)) id = NEXT_ID.get(owner);
        else for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
            if (NEXT_ID.containsKey(c)) { id = NEXT_ID.get(c); break; }
        NEXT_ID.put(owner, id + 1);
        return new DataParameter<T>(id, serializer);
    }
    /** register */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        values.put(key.func_187155_a(), value);
    }
    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Unknown data parameter " + key.func_187155_a());
        return (T) values.get(key.func_187155_a());
    }
    /** set */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        Object old = func_187225_a(key);
        // Unlike the game, a change only sets the dirty flag, and the entity is never told.
        if (old == null ? value != null : !old.equals(value)) { values.put(key.func_187155_a(), value); dirty = true; }
    }
}
