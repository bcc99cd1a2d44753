// Stand-in for the game's long NBT tag (type id 4).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Long tag, type id 4; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagLong extends NBTPrimitive {
    private long data;

    NBTTagLong() {}

    public NBTTagLong(long data) { this.data = data; }

    @Override public byte func_74732_a() { return 4; }
    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }
    @Override void write(DataOutput out) throws IOException { out.writeLong(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readLong(); }
    @Override long asLong() { return data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + "L"; }
}
