// The example start: does the game's part to load Exo NPCs on the stand-in host, joins one player, then
// reads lines from standard input: "/command args" runs a command as that player, "tick N" advances
// the server N ticks, and the end of input stops the server.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import br.brinolio.BrinoLio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

public final class Example {
    /** The mod instance; the game loads a mod once per process, so later starts reuse it. */
    private static BrinoLio mod;
    public final MinecraftServer server = new MinecraftServer(0L);
    public final EntityPlayerMP player;

    /** Loads the mod if needed, starts a server with a flat overworld and joins one player at op level 4. */
    public Example(File configDirectory) throws ReflectiveOperationException {
        load(configDirectory);
        fire(new FMLServerStartingEvent(server));
        player = server.newPlayer("Player", 4);
        Minecraft.func_71410_x().connect(player);
        server.login(player);
    }

    /** Loads the mod as FML does: the instance and proxy fields, then preInit and init. */
    private static synchronized void load(File configDirectory) throws ReflectiveOperationException {
        if (mod != null) return;
        mod = BrinoLio.class.getConstructor().newInstance();
        for (Field field : BrinoLio.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            // Single player runs the client side.
            if (proxy != null) field.set(null, Class.forName(proxy.clientSide()).getConstructor().newInstance());
        }
        I18n.loadDomain(BrinoLio.class.getAnnotation(Mod.class).modid());
        fire(new FMLPreInitializationEvent(configDirectory));
        fire(new FMLInitializationEvent());
    }

    /** Calls the mod's event handler methods that take this event. */
    private static void fire(Object event) throws ReflectiveOperationException {
        for (Method method : BrinoLio.class.getMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
    }

    /** Runs one typed line: a command, or "tick N". */
    public void run(String line) {
        if (line.startsWith("/")) server.executeCommand(player, line);
        else if (line.matches("tick \\d+")) for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) server.tick();
        else if (!line.trim().isEmpty()) System.out.println("Type /command args, tick N, or end the input to stop.");
    }

    public void stop() throws ReflectiveOperationException {
        server.logout(player);
        Minecraft.func_71410_x().disconnect();
        fire(new FMLServerStoppedEvent());
    }

    public static void main(String[] args) throws Exception {
        Example example = new Example(new File(args.length > 0 ? args[0] : "run/config"));
        System.out.println("Exo NPCs loaded; " + example.player.func_70005_c_() + " joined the overworld.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) example.run(line);
        example.stop();
        System.out.println("Server stopped.");
    }
}
