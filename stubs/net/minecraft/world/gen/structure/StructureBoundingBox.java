// Stand-in for the game's structure box (inclusive corners).
package net.minecraft.world.gen.structure;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3i;

public class StructureBoundingBox {
    public int field_78897_a, field_78895_b, field_78896_c, field_78893_d, field_78894_e, field_78892_f;

    public StructureBoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        field_78897_a = minX; field_78895_b = minY; field_78896_c = minZ; field_78893_d = maxX; field_78894_e = maxY; field_78892_f = maxZ;
    }
    public StructureBoundingBox(int[] corners) { this(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5]); }
    /** getComponentToAddBoundingBox: a piece sizeX wide and sizeZ deep at x, y, z (plus the offsets), turned by facing;
     *  north and west pieces reach toward negative z and x, east and west ones lie across */
    public static StructureBoundingBox func_175897_a(int x, int y, int z, int offX, int offY, int offZ, int sizeX, int sizeY, int sizeZ, EnumFacing facing) {
        boolean across = facing == EnumFacing.EAST || facing == EnumFacing.WEST;
        int spanX = across ? sizeZ : sizeX, spanZ = across ? sizeX : sizeZ;
        int x0 = x + (across ? offZ : offX), z0 = z + (across ? offX : offZ), y0 = y + offY;
        if (facing == EnumFacing.WEST) x0 = x - (spanX - 1) + offZ;
        if (facing == EnumFacing.NORTH) z0 = z - (spanZ - 1) + offZ;
        return new StructureBoundingBox(x0, y0, z0, x0 + spanX - 1, y0 + sizeY - 1, z0 + spanZ - 1);
    }
    /** intersectsWith */
    public boolean func_78884_a(StructureBoundingBox o) {
        return field_78893_d >= o.field_78897_a && field_78897_a <= o.field_78893_d && field_78892_f >= o.field_78896_c && field_78896_c <= o.field_78892_f
                && field_78894_e >= o.field_78895_b && field_78895_b <= o.field_78894_e;
    }
    /** isVecInside */
    public boolean func_175898_b(Vec3i v) {
        return v.func_177958_n() >= field_78897_a && v.func_177958_n() <= field_78893_d && v.func_177952_p() >= field_78896_c && v.func_177952_p() <= field_78892_f
                && v.func_177956_o() >= field_78895_b && v.func_177956_o() <= field_78894_e;
    }
    /** offset */
    public void func_78886_a(int dx, int dy, int dz) { field_78897_a += dx; field_78895_b += dy; field_78896_c += dz; field_78893_d += dx; field_78894_e += dy; field_78892_f += dz; }
    /** toNBTTagIntArray as a plain array */
    public int[] corners() { return new int[]{field_78897_a, field_78895_b, field_78896_c, field_78893_d, field_78894_e, field_78892_f}; }
}
