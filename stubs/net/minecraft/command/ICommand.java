// Stand-in for the game's command.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Lacks the game's alias, username-index and ordering methods.
 */
public interface ICommand {
    /** getName */
    String func_71517_b();
    /** getUsage */
    String func_71518_a(ICommandSender sender);
    /** execute */
    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;
    /** checkPermission */
    boolean func_184882_a(MinecraftServer server, ICommandSender sender);
    /** getTabCompletions */
    List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos target);
}
