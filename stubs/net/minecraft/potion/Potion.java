// Stand-in for the game's potion kind.
package net.minecraft.potion;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
