// Stand-in for the game's byte NBT tag (type id 1).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Byte tag, type id 1; its read, unlike the game's, keeps no size tally.
 */
public class NBTTagByte extends NBTPrimitive {
    private byte data;

    NBTTagByte() {}

    public NBTTagByte(byte data) { this.data = data; }

    @Override public byte func_74732_a() { return 1; }
    @Override public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
    @Override void write(DataOutput out) throws IOException { out.writeByte(data); }
    @Override void read(DataInput in, int depth) throws IOException { data = in.readByte(); }
    @Override long asLong() { return (long) data; }
    @Override double asDouble() { return data; }
    @Override public String toString() { return data + "b"; }
}
