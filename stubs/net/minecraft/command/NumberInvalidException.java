// Stand-in for the game's bad-number error.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... objects) { super(message, objects); }
}
