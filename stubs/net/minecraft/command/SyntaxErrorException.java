// Stand-in for the game's syntax error.
package net.minecraft.command;

public class SyntaxErrorException extends CommandException {
    public SyntaxErrorException(String message, Object... objects) { super(message, objects); }
}
