// Stand-in for the game's int array NBT tag (type id 11).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Int array tag, type id 11, read in growing chunks with no size tally, unlike the game's; a null
 * array given to the constructor becomes an empty one, where the game keeps null.
 */
public class NBTTagIntArray extends NBTBase {
    private int[] data = new int[0];

    NBTTagIntArray() {}

    public NBTTagIntArray(int[] data) { this.data = data == null ? new int[0] : data; }

    int[] ints() { return data; }

    @Override public byte func_74732_a() { return 11; }
    @Override public NBTTagIntArray func_74737_b() { return new NBTTagIntArray(data.clone()); }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative int array length " + n);
        int[] d = new int[Math.min(n, 4096)];
        for (int i = 0; i < n; i++) {
            if (i == d.length) d = Arrays.copyOf(d, Math.min(n, d.length * 2));
            d[i] = in.readInt();
        }
        data = d;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray && Arrays.equals(data, ((NBTTagIntArray) o).data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) b.append(i == 0 ? "" : ",").append(data[i]);
        return b.append(']').toString();
    }
}
