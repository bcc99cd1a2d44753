// Stand-in for the game's int NBT tag (type id 3).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Int tag, type id 3; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagInt extends NBTPrimitive {
    private int data;

    NBTTagInt() {}

    public NBTTagInt(int data) { this.data = data; }

    @Override public byte func_74732_a() { return 3; }
    @Override public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readInt(); }
    @Override long asLong() { return (long) data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + ""; }
}
