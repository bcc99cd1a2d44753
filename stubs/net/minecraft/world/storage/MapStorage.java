// Stand-in for the game's saved-data storage: data kept by id; saving writes each to NBT and loading
// builds it again through its (String) constructor.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();
    private final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

    /** getOrLoadData */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String id) {
        WorldSavedData data = loaded.get(id);
        if (data == null && saved.containsKey(id)) {
            try { data = type.getConstructor(String.class).newInstance(id); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            data.func_76184_a(saved.get(id).func_74775_l("data"));
            loaded.put(id, data);
        }
        return data;
    }
    /** setData */
    public void func_75745_a(String id, WorldSavedData data) { loaded.put(id, data); }
    /** saveAllData: writes every loaded entry and forgets the loaded objects, as a world reload does */
    public void func_75744_a() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", e.getValue().func_189551_b(new NBTTagCompound()));
            saved.put(e.getKey(), root);
        }
        loaded.clear();
    }
}
