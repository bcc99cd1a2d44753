// Stand-in for the game's potion kind.
package net.minecraft.potion;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }
    /** getName */
    public String func_76393_a() { return name; }
    @Override public String toString() { return name; }
}
