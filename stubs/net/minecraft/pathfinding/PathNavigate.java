// Stand-in for the game's path navigator: walks straight toward the goal each tick, with no physics.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;

public class PathNavigate {
    private final EntityLiving entity;
    private double goalX, goalY, goalZ, speed;
    private boolean moving;

    public PathNavigate(EntityLiving entity) { this.entity = entity; }
    /** tryMoveToXYZ */
    public boolean func_75492_a(double x, double y, double z, double speed) { goalX = x; goalY = y; goalZ = z; this.speed = speed; moving = true; return true; }
    /** noPath */
    public boolean func_75500_f() { return !moving; }
    /** clearPath */
    public void func_75499_g() { moving = false; }
    /** onUpdateNavigation: one step of movement speed times the task's speed */
    public void func_75501_e() {
        if (!moving) return;
        double dx = goalX - entity.field_70165_t, dz = goalZ - entity.field_70161_v, len = Math.sqrt(dx * dx + dz * dz);
        double step = entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * speed;
        if (len <= step || len < 0.5) { entity.func_70107_b(goalX, goalY, goalZ); moving = false; return; }
        entity.func_70107_b(entity.field_70165_t + dx / len * step, entity.field_70163_u, entity.field_70161_v + dz / len * step);
    }
}
