// Stand-in for the game's double NBT tag (type id 6).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Double tag, type id 6; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagDouble extends NBTPrimitive {
    private double data;

    NBTTagDouble() {}

    public NBTTagDouble(double data) { this.data = data; }

    @Override public byte func_74732_a() { return 6; }
    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
    @Override void write(DataOutput out) throws IOException { out.writeDouble(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readDouble(); }
    @Override long asLong() { return (long) data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + "d"; }
}
