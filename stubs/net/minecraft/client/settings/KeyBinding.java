// Stand-in for the game's key binding: presses are counted and consumed one at a time.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description, category;
    private final int keyCode;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) { this.description = description; this.keyCode = keyCode; this.category = category; }
    /** isPressed: true once per press */
    public boolean func_151468_f() { if (presses == 0) return false; presses--; return true; }
    /** getKeyDescription */
    public String func_151464_g() { return description; }
    /** getKeyCode */
    public int func_151463_i() { return keyCode; }
    public void press() { presses++; }
}
