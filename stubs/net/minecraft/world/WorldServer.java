// Stand-in for the game's server world: tasks queued for the server thread; particles are not shown.
package net.minecraft.world;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.FutureTask;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;

public class WorldServer extends World {
    private final Queue<FutureTask<Object>> tasks = new ArrayDeque<FutureTask<Object>>();

    public WorldServer(MinecraftServer server, int dimension, long seed) { super(server, dimension, false, seed); }
    /** isCallingFromMinecraftThread */
    public boolean func_152345_ab() { return func_73046_m().func_152345_ab(); }
    /** addScheduledTask: runs at once on the server thread, else waits for the next tick */
    public FutureTask<Object> func_152344_a(Runnable task) {
        FutureTask<Object> future = new FutureTask<Object>(task, null);
        if (func_152345_ab()) future.run();
        else synchronized (tasks) { tasks.add(future); }
        return future;
    }
    /** spawnParticle: not shown */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... args) {}
    @Override public void tick() {
        for (FutureTask<Object> task; (task = poll()) != null; ) task.run();
        super.tick();
    }
    private FutureTask<Object> poll() { synchronized (tasks) { return tasks.poll(); } }
}
