// Stand-in for the game's creature: a home position with a maximum distance.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    private BlockPos home = BlockPos.ORIGIN;
    private float maximumHomeDistance = -1.0F;

    public EntityCreature(World world) { super(world); }
    /** isWithinHomeDistanceFromPosition */
    public boolean func_180485_d(BlockPos pos) { return maximumHomeDistance == -1.0F || home.func_177951_i(pos) < maximumHomeDistance * maximumHomeDistance; }
    /** setHomePosAndDistance */
    public void func_175449_a(BlockPos pos, int distance) { home = pos; maximumHomeDistance = distance; }
    /** getHomePosition */
    public BlockPos func_180486_cf() { return home; }
    /** getMaximumHomeDistance */
    public float func_175448_cg() { return maximumHomeDistance; }
    /** hasHome */
    public boolean func_110175_bO() { return maximumHomeDistance != -1.0F; }
}
