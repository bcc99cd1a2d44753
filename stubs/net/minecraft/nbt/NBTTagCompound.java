// Stand-in for the game's NBT compound tag (type id 10): named tags with typed getters/setters.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class NBTTagCompound extends NBTBase {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    public NBTTagCompound() {}


    /** setTag: stores the tag itself (no copy). */
    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        tagMap.put(key, value);
    }

    public void func_74774_a(String key, byte v) { tagMap.put(key, new NBTTagByte(v)); }          // setByte
    public void func_74777_a(String key, short v) { tagMap.put(key, new NBTTagShort(v)); }        // setShort
    public void func_74768_a(String key, int v) { tagMap.put(key, new NBTTagInt(v)); }            // setInteger
    public void func_74772_a(String key, long v) { tagMap.put(key, new NBTTagLong(v)); }          // setLong
    public void func_74776_a(String key, float v) { tagMap.put(key, new NBTTagFloat(v)); }        // setFloat
    public void func_74780_a(String key, double v) { tagMap.put(key, new NBTTagDouble(v)); }      // setDouble
    public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }      // setString (null throws)
    public void func_74783_a(String key, int[] v) { tagMap.put(key, new NBTTagIntArray(v)); }     // setIntArray (not copied)
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }    // setBoolean


    /** hasKey(key): present with any type. */
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /** hasKey(key, type): present with that type id; 99 means any numeric type. */
    public boolean func_150297_b(String key, int type) {
        NBTBase t = tagMap.get(key);
        if (t == null) return false;
        int id = t.func_74732_a();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private NBTPrimitive num(String key) {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTPrimitive ? (NBTPrimitive) t : null;
    }

    public byte func_74771_c(String key) { NBTPrimitive p = num(key); return p == null ? 0 : (byte) p.asLong(); }     // getByte
    public short func_74765_d(String key) { NBTPrimitive p = num(key); return p == null ? 0 : (short) p.asLong(); }   // getShort
    public int func_74762_e(String key) { NBTPrimitive p = num(key); return p == null ? 0 : (int) p.asLong(); }       // getInteger
    public long func_74763_f(String key) { NBTPrimitive p = num(key); return p == null ? 0L : p.asLong(); }           // getLong
    public float func_74760_g(String key) { NBTPrimitive p = num(key); return p == null ? 0F : (float) p.asDouble(); } // getFloat
    public double func_74769_h(String key) { NBTPrimitive p = num(key); return p == null ? 0D : p.asDouble(); }       // getDouble
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }                                       // getBoolean

    /** getString: "" if absent or not a string. */
    public String func_74779_i(String key) {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagString ? t.func_150285_a_() : "";
    }

    /** getIntArray: the stored array, empty if absent or not an int array. */
    public int[] func_74759_k(String key) {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagIntArray ? ((NBTTagIntArray) t).ints() : new int[0];
    }

    /** getCompoundTag: the stored compound, or a new detached one if absent or of another type. */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    /** getTagList: the stored list if empty or of that element type, else a new detached empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tagMap.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList l = (NBTTagList) t;
            if (l.func_82582_d() || l.func_150303_d() == type) return l;
        }
        return new NBTTagList();
    }

    /** removeTag(key) */
    public void func_82580_o(String key) { tagMap.remove(key); }

    /** merge: copies the other's tags in; compound values merge into existing compounds, others replace. */
    public void func_179237_a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.tagMap.entrySet()) {
            NBTBase v = e.getValue(), mine = tagMap.get(e.getKey());
            if (v instanceof NBTTagCompound && mine instanceof NBTTagCompound) ((NBTTagCompound) mine).func_179237_a((NBTTagCompound) v);
            else tagMap.put(e.getKey(), v.func_74737_b());
        }
    }

    @Override public byte func_74732_a() { return 10; }
    @Override public boolean func_82582_d() { return tagMap.isEmpty(); }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) c.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) throw new IOException("NBT tag too deeply nested");
        tagMap.clear();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase t = create(id);
            t.read(in, depth + 1);
            tagMap.put(key, t);
        }
    }

    /** Stand-in helper: writes a root compound (id 10, empty name, payload), or a single 0 byte for null. */
    public static void writeRoot(NBTTagCompound tag, DataOutput out) throws IOException {
        if (tag == null) { out.writeByte(0); return; }
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    /** Stand-in helper: reads what writeRoot wrote; null for a single 0 byte. */
    public static NBTTagCompound readRoot(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id == 0) return null;
        if (id != 10) throw new IOException("Root tag must be a compound, got type " + id);
        in.readUTF();
        NBTTagCompound c = new NBTTagCompound();
        c.read(in, 0);
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap); }
    @Override public int hashCode() { return tagMap.hashCode(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (b.length() > 1) b.append(',');
            String k = e.getKey();
            b.append(PLAIN_KEY.matcher(k).matches() ? k : quote(k)).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }
}
