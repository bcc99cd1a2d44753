// Stand-in for the game's client: the player and world once connected, the open screen (set up at
// 480x270 scaled), the font, options, scheduled tasks, key presses and the HUD overlay pass.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.FutureTask;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class Minecraft {
    private static Minecraft instance;
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 960, field_71440_d = 540;
    /** The server end of the connection, while connected. */
    public NetHandlerPlayServer connection;
    private final RenderManager renderManager = new RenderManager();
    private final Queue<FutureTask<Object>> tasks = new ArrayDeque<FutureTask<Object>>();
    private final Thread thread = Thread.currentThread();

    /** getMinecraft */
    public static synchronized Minecraft func_71410_x() { if (instance == null) instance = new Minecraft(); return instance; }
    /** getRenderManager */
    public RenderManager func_175598_ae() { return renderManager; }
    /** Joins the world as the given server player, as single player does. */
    public void connect(EntityPlayerMP player) {
        field_71441_e = new World(null, player.field_71093_bK, true, 0);
        field_71439_g = new EntityPlayerSP(field_71441_e, player.func_70005_c_());
        connection = new NetHandlerPlayServer(player);
    }
    /** Leaves the world. */
    public void disconnect() { func_147108_a(null); field_71439_g = null; field_71441_e = null; connection = null; }
    /** displayGuiScreen: closes the open screen and sets up the new one, if any */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        System.out.println("[screen] " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
        if (screen != null) screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
    }
    /** addScheduledTask: at once on the client thread, else at the next runTasks */
    public FutureTask<Object> func_152344_a(Runnable task) {
        FutureTask<Object> future = new FutureTask<Object>(task, null);
        if (Thread.currentThread() == thread) future.run();
        else synchronized (tasks) { tasks.add(future); }
        return future;
    }
    public void runTasks() { for (FutureTask<Object> t; (t = poll()) != null; ) t.run(); }
    private FutureTask<Object> poll() { synchronized (tasks) { return tasks.poll(); } }
    /** A key press: the binding counts it and the key input event fires. */
    public void pressKey(KeyBinding key) { key.press(); MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent()); }
    /** One frame: the open screen draws, then the HUD overlay event fires. */
    public void render() {
        field_71466_p.drawn.clear();
        if (field_71462_r != null) field_71462_r.func_73863_a(0, 0, 0);
        ScaledResolution resolution = new ScaledResolution(this);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(0, resolution), RenderGameOverlayEvent.ElementType.ALL));
    }
}
