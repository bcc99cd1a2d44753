// Stand-in for the game's missing-player error.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... objects) { super(message, objects); }
}
