// Stand-in for the game's dimension provider.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }
    public int getDimension() { return dimension; }
}
