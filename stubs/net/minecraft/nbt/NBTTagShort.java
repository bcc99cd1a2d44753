// Stand-in for the game's short NBT tag (type id 2).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Short tag, type id 2; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagShort extends NBTPrimitive {
    private short data;

    NBTTagShort() {}

    public NBTTagShort(short data) { this.data = data; }

    @Override public byte func_74732_a() { return 2; }
    @Override public NBTTagShort func_74737_b() { return new NBTTagShort(data); }
    @Override void write(DataOutput out) throws IOException { out.writeShort(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readShort(); }
    @Override long asLong() { return (long) data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + "s"; }
}
