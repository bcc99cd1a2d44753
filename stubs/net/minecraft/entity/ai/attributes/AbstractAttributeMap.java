// Stand-in for the game's attribute map of one entity; base values are saved with the entity.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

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
    /** Base values by attribute name, as an entity saves them. */
    public NBTTagCompound save() { NBTTagCompound c = new NBTTagCompound(); for (IAttributeInstance i : instances.values()) c.func_74780_a(i.func_111123_a().func_111108_a(), i.func_111125_b()); return c; }
    public void load(NBTTagCompound c) { for (IAttributeInstance i : instances.values()) if (c.func_74764_b(i.func_111123_a().func_111108_a())) i.func_111128_a(c.func_74769_h(i.func_111123_a().func_111108_a())); }
}
