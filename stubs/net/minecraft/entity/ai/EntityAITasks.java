// Stand-in for the game's AI task list: each tick, running tasks that may not go on stop, tasks that
// may start do so unless a running task of equal or higher priority shares a mutex bit (lower-priority
// ones are interrupted), and running tasks update.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EntityAITasks {
    public final List<EntityAITaskEntry> field_75782_a = new ArrayList<EntityAITaskEntry>();

    public static class EntityAITaskEntry {
        public final int field_75731_b;
        public final EntityAIBase field_75733_a;
        public boolean field_188524_c;

        EntityAITaskEntry(int priority, EntityAIBase task) { field_75731_b = priority; field_75733_a = task; }
    }

    /** addTask */
    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
        field_75782_a.sort(Comparator.comparingInt(e -> e.field_75731_b));
    }
    /** onUpdateTasks */
    public void func_75774_a() {
        for (EntityAITaskEntry e : new ArrayList<EntityAITaskEntry>(field_75782_a)) {
            if (e.field_188524_c) {
                if (e.field_75733_a.func_75253_b()) continue;
                e.field_188524_c = false;
                e.field_75733_a.func_75251_c();
            }
            if (canUse(e) && e.field_75733_a.func_75250_a()) {
                for (EntityAITaskEntry other : field_75782_a)
                    if (other.field_188524_c && other.field_75731_b > e.field_75731_b && (other.field_75733_a.func_75247_h() & e.field_75733_a.func_75247_h()) != 0) {
                        other.field_188524_c = false;
                        other.field_75733_a.func_75251_c();
                    }
                e.field_188524_c = true;
                e.field_75733_a.func_75249_e();
            }
        }
        for (EntityAITaskEntry e : new ArrayList<EntityAITaskEntry>(field_75782_a)) if (e.field_188524_c) e.field_75733_a.func_75246_d();
    }

    private boolean canUse(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : field_75782_a) {
            if (other == entry || !other.field_188524_c || (other.field_75733_a.func_75247_h() & entry.field_75733_a.func_75247_h()) == 0) continue;
            if (other.field_75731_b <= entry.field_75731_b || !other.field_75733_a.func_75252_g()) return false;
        }
        return true;
    }
}
