// Stand-in for the game's float NBT tag (type id 5).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Float tag, type id 5; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagFloat extends NBTPrimitive {
    private float data;

    NBTTagFloat() {}

    public NBTTagFloat(float data) { this.data = data; }

    @Override public byte func_74732_a() { return 5; }
    @Override public NBTTagFloat func_74737_b() { return new NBTTagFloat(data); }
    @Override void write(DataOutput out) throws IOException { out.writeFloat(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readFloat(); }
    @Override long asLong() { return (long) data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + "f"; }
}
