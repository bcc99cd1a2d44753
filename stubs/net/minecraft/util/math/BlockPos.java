// Stand-in for the game's block position.
package net.minecraft.util.math;

/**
 * Every offset, including a zero one, builds a new position object here, unlike the game's
 * BlockPos, whose add returns the same object when all three offsets are zero.
 */
public class BlockPos extends Vec3i {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz); }
    /** up */
    public BlockPos func_177984_a() { return func_177981_b(1); }
    /** up(n) */
    public BlockPos func_177981_b(int n) { return func_177982_a(0, n, 0); }
    /** down */
    public BlockPos func_177977_b() { return func_177979_c(1); }
    /** down(n) */
    public BlockPos func_177979_c(int n) { return func_177982_a(0, -n, 0); }
    /** toLong: 26 bits x, 12 bits y, 26 bits z */
    public long func_177986_g() { return ((long) func_177958_n() & 0x3FFFFFFL) << 38 | ((long) func_177956_o() & 0xFFFL) << 26 | (long) func_177952_p() & 0x3FFFFFFL; }
    /** fromLong */
    public static BlockPos func_177969_a(long packed) { return new BlockPos((int) (packed << 0 >> 38), (int) (packed << 26 >> 52), (int) (packed << 38 >> 38)); }
    /** distanceSq */
    public double func_177951_i(Vec3i o) { double dx = func_177958_n() - o.func_177958_n(), dy = func_177956_o() - o.func_177956_o(), dz = func_177952_p() - o.func_177952_p(); return dx * dx + dy * dy + dz * dz; }
}
