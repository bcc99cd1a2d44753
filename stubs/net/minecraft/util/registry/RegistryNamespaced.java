// Stand-in for the game's named registry: iterable in registration order.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> values = new LinkedHashMap<K, V>();

    /** putObject */
    public void func_82595_a(K key, V value) { values.put(key, value); }
    @Override public Iterator<V> iterator() { return values.values().iterator(); }
}
