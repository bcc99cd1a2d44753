// Stand-in for the game's NBT list tag (type id 9): an ordered list of tags that all share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    public NBTTagList() {}

    /** appendTag: adds the tag itself; ignored (with a warning) if its type differs from the list's. */
    public void func_74742_a(NBTBase tag) {
        if (tag == null || tag.func_74732_a() == 0) {
            System.err.println("[NBTTagList] invalid tag ignored");
            return;
        }
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) {
            System.err.println("[NBTTagList] adding mismatching tag type " + tag.func_74732_a() + " to list of " + tagType);
            return;
        }
        tags.add(tag);
    }

    /** removeTag: removes and returns the element at index (IndexOutOfBoundsException if out of range). */
    public NBTBase func_74744_a(int index) { return tags.remove(index); }

    /** tagCount */
    public int func_74745_c() { return tags.size(); }

    /** getTagType: element type id (0 while nothing was ever added). */
    public int func_150303_d() { return tagType; }

    /** getCompoundTagAt: the element itself, or a new empty compound if out of range or not a compound. */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound) return (NBTTagCompound) tags.get(i);
        return new NBTTagCompound();
    }

    /** getStringTagAt: string value (toString() for other types), "" if out of range. */
    public String func_150307_f(int i) {
        return i >= 0 && i < tags.size() ? tags.get(i).func_150285_a_() : "";
    }

    /** getDoubleAt: 0 if out of range or not a number. */
    public double func_150309_d(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTPrimitive ? ((NBTPrimitive) tags.get(i)).asDouble() : 0;
    }

    @Override public byte func_74732_a() { return 9; }
    @Override public boolean func_82582_d() { return tags.isEmpty(); }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList c = new NBTTagList();
        c.tagType = tagType;
        for (NBTBase t : tags) c.tags.add(t.func_74737_b());
        return c;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) throw new IOException("NBT tag too deeply nested");
        byte type = in.readByte();
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative list length " + n);
        if (type == 0 && n > 0) throw new IOException("Missing element type in list");
        tagType = type;
        tags = new ArrayList<>(Math.min(n, 1024));
        for (int i = 0; i < n; i++) {
            NBTBase t = create(type);
            t.read(in, depth + 1);
            tags.add(t);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NBTTagList)) return false;
        NBTTagList l = (NBTTagList) o;
        return tags.equals(l.tags) && (tags.isEmpty() || tagType == l.tagType);
    }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) b.append(i == 0 ? "" : ",").append(tags.get(i));
        return b.append(']').toString();
    }
}
