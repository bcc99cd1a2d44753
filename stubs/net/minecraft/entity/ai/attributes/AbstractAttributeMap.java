// Stand-in for the game's attribute map of one entity.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {
    private final Map<IAttribute, IAttributeInstance> instances = new HashMap<IAttribute, IAttributeInstance>();

    /** registerAttribute */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (instances.containsKey(attribute)) throw new IllegalArgumentException("Attribute is already registered: " + attribute.func_111108_a());
        IAttributeInstance instance = new IAttributeInstance(attribute);
        instances.put(attribute, instance);
        return instance;
    }
    /** getAttributeInstance */
    public IAttributeInstance func_111151_a(IAttribute attribute) { return instances.get(attribute); }
}
