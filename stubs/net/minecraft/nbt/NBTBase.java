// Stand-in for the game's base NBT tag: type id, deep copy, binary form and SNBT-like text.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    static final int MAX_DEPTH = 512;

    /** getId: the tag type id (1 byte .. 11 int array). */
    public abstract byte func_74732_a();

    /** copy: a deep copy. */
    public abstract NBTBase func_74737_b();

    /** hasNoTags: true for an empty compound or list. */
    public boolean func_82582_d() { return false; }

    /** getString: the text of a string tag, otherwise toString(). */
    public String func_150285_a_() { return toString(); }

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in, int depth) throws IOException;

    static NBTBase create(byte id) throws IOException {
        switch (id) {
            case 1: return new NBTTagByte();
            case 2: return new NBTTagShort();
            case 3: return new NBTTagInt();
            case 4: return new NBTTagLong();
            case 5: return new NBTTagFloat();
            case 6: return new NBTTagDouble();
            case 8: return new NBTTagString();
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray();
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.append('"').toString();
    }
}
