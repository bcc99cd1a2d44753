// Stand-in for the game's double vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a, field_72448_b, field_72449_c;

    /**
     * The coordinates are kept exactly as given, so -0.0 stays -0.0 in this stub, unlike the
     * game's Vec3d, whose constructor turns each -0.0 into 0.0.
     */
    public Vec3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }
    /** add */
    public Vec3d func_178787_e(Vec3d o) { return new Vec3d(field_72450_a + o.field_72450_a, field_72448_b + o.field_72448_b, field_72449_c + o.field_72449_c); }
    /** subtract */
    public Vec3d func_178788_d(Vec3d o) { return new Vec3d(field_72450_a - o.field_72450_a, field_72448_b - o.field_72448_b, field_72449_c - o.field_72449_c); }
    /** scale */
    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }
}
