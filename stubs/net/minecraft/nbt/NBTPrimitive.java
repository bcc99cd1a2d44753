// Stand-in for the game's numeric NBT tag base (byte, short, int, long, float, double).
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    abstract long asLong();

    abstract double asDouble();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Double.compare(asDouble(), ((NBTPrimitive) o).asDouble()) == 0
                && asLong() == ((NBTPrimitive) o).asLong();
    }

    @Override
    public int hashCode() { return 31 * func_74732_a() + Double.hashCode(asDouble()); }
}
