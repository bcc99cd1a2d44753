// Stand-in for the game's command base and its helpers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() { return 4; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }
    @Override public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos target) { return Collections.emptyList(); }
    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("commands.generic.player.unspecified");
    }
    /** parseLong with bounds */
    public static long func_175760_a(String input, long min, long max) throws NumberInvalidException {
        long value;
        try { value = Long.parseLong(input); } catch (NumberFormatException e) { throw new NumberInvalidException("commands.generic.num.invalid", input); }
        if (value < min) throw new NumberInvalidException("commands.generic.num.tooSmall", value, min);
        if (value > max) throw new NumberInvalidException("commands.generic.num.tooBig", value, max);
        return value;
    }
    /** getListOfStringsMatchingLastWord */
    public static List<String> func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1].toLowerCase();
        List<String> found = new ArrayList<String>();
        for (String option : options) if (option.toLowerCase().startsWith(last)) found.add(option);
        return found;
    }
}
