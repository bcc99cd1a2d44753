// Stand-in for the game's structure piece registry: save ids to classes, and loading a saved piece.
package net.minecraft.world.gen.structure;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapGenStructureIO {
    private static final Map<String, Class<? extends StructureComponent>> BY_NAME = new HashMap<String, Class<? extends StructureComponent>>();
    private static final Map<Class<? extends StructureComponent>, String> BY_CLASS = new HashMap<Class<? extends StructureComponent>, String>();

    /** registerStructureComponent */
    public static void func_143031_a(Class<? extends StructureComponent> type, String name) { BY_NAME.put(name, type); BY_CLASS.put(type, name); }
    public static String name(Class<? extends StructureComponent> type) { return BY_CLASS.get(type); }
    /** A piece rebuilt from its saved form through its no-argument constructor, or null for an unknown id. */
    public static StructureComponent load(NBTTagCompound c) {
        Class<? extends StructureComponent> type = BY_NAME.get(c.func_74779_i("id"));
        if (type == null) return null;
        try {
            StructureComponent piece = type.getConstructor().newInstance();
            piece.load(c);
            return piece;
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
