// Stand-in for the game's village: a centre and a radius.
package net.minecraft.village;

import net.minecraft.util.math.BlockPos;

public class Village {
    private final BlockPos center;
    private final int radius;

    public Village(BlockPos center, int radius) { this.center = center; this.radius = radius; }
    /** getCenter */
    public BlockPos func_180608_a() { return center; }
    /** getVillageRadius */
    public int func_75568_b() { return radius; }
}
