// Stand-in for the game's server: flat worlds by dimension, players joining and leaving, commands typed
// as "/name args" (errors answered in chat, as the game words them), ticks, and a player breaking a block or crafting.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class MinecraftServer implements ICommandSender {
    private static final Map<String, String> MESSAGES = new TreeMap<String, String>();
    static {
        MESSAGES.put("commands.generic.permission", "You do not have permission to use this command.");
        MESSAGES.put("commands.generic.num.invalid", "'%s' is not a valid number");
        MESSAGES.put("commands.generic.num.tooSmall", "The number you have entered (%s) is too small, it must be at least %s");
        MESSAGES.put("commands.generic.num.tooBig", "The number you have entered (%s) is too big, it must be at most %s");
        MESSAGES.put("commands.generic.player.unspecified", "You must specify which player you wish to perform this action on.");
        MESSAGES.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
    }
    private final Map<Integer, WorldServer> worlds = new TreeMap<Integer, WorldServer>();
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();
    private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
    private final Thread thread = Thread.currentThread();
    public boolean pvp = true;
    public final long seed;

    public MinecraftServer(long seed) { this.seed = seed; }
    /** getWorld: the flat world of that dimension, made on first use */
    public WorldServer func_71218_a(int dimension) {
        WorldServer world = worlds.get(dimension);
        if (world == null) worlds.put(dimension, world = new WorldServer(this, dimension, seed + dimension));
        return world;
    }
    /** isPVPEnabled */
    public boolean func_71219_W() { return pvp; }
    /** isCallingFromMinecraftThread */
    public boolean func_152345_ab() { return Thread.currentThread() == thread; }
    public List<EntityPlayerMP> players() { return Collections.unmodifiableList(players); }

    /** A player at the overworld spawn, not yet in the world. */
    public EntityPlayerMP newPlayer(String name, int opLevel) {
        EntityPlayerMP player = new EntityPlayerMP(this, func_71218_a(0), name);
        player.opLevel = opLevel;
        player.func_70012_b(0.5, WorldServer.GROUND + 1, 0.5, 0, 0);
        player.field_70122_E = true;
        return player;
    }
    /** The player joins its world and the login event fires. */
    public void login(EntityPlayerMP player) {
        player.field_70128_L = false;
        player.field_70170_p.func_72838_d(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    /** Respawn: a new player object takes the old one's place, and Forge's clone event fires between them. */
    public EntityPlayerMP respawn(EntityPlayerMP old) {
        EntityPlayerMP fresh = newPlayer(old.func_70005_c_(), old.opLevel);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(fresh, old, true));
        old.field_70170_p.func_72900_e(old);
        players.set(players.indexOf(old), fresh);
        fresh.field_70170_p.func_72838_d(fresh);
        return fresh;
    }
    public void logout(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.field_70170_p.func_72900_e(player);
    }
    /** The player breaks a block: BreakEvent fires, then the block turns to air unless a handler cancelled it. */
    public boolean breakBlock(EntityPlayerMP player, BlockPos pos) {
        World world = player.field_70170_p;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, world.func_180495_p(pos), player))) return false;
        return world.func_175698_g(pos);
    }
    /** The player takes a crafted stack from the grid: ItemCraftedEvent fires, then the stack goes to the inventory. */
    public void craft(EntityPlayerMP player, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack));
        player.field_71071_by.func_70441_a(stack.func_77946_l());
    }
    public void registerCommand(ICommand command) { commands.put(command.func_71517_b(), command); }
    /** Runs "/name args" for the sender; a refusal or error is answered in the sender's chat. Returns whether it ran through. */
    public boolean executeCommand(ICommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        ICommand command = commands.get(words[0]);
        try {
            if (command == null) throw new CommandException("commands.generic.notFound");
            if (!command.func_184882_a(this, sender)) throw new CommandException("commands.generic.permission");
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
            return true;
        } catch (CommandException e) {
            String text = MESSAGES.containsKey(e.getMessage()) ? String.format(MESSAGES.get(e.getMessage()), e.getErrorObjects()) : e.getMessage();
            sender.func_145747_a(new TextComponentString((e instanceof WrongUsageException ? "Usage: " : "") + text));
            return false;
        }
    }
    /** Tab completion of a partly typed "/name args" line. */
    public List<String> tabComplete(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        ICommand command = commands.get(words[0]);
        if (command == null || words.length < 2 || !command.func_184882_a(this, sender)) return Collections.emptyList();
        return command.func_184883_a(this, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }
    @Override public String func_70005_c_() { return "Server"; }
    @Override public net.minecraft.util.text.ITextComponent func_145748_c_() { return new TextComponentString("Server"); }
    @Override public void func_145747_a(net.minecraft.util.text.ITextComponent component) { System.out.println("[console] " + component.func_150260_c()); }
    @Override public boolean func_70003_b(int level, String command) { return true; }
    @Override public net.minecraft.util.math.BlockPos func_180425_c() { return net.minecraft.util.math.BlockPos.ORIGIN; }
    @Override public net.minecraft.world.World func_130014_f_() { return func_71218_a(0); }
    @Override public MinecraftServer func_184102_h() { return this; }
    /** One server tick: every world, from the overworld up. */
    public void tick() { for (WorldServer world : new ArrayList<WorldServer>(worlds.values())) world.tick(); }
}
