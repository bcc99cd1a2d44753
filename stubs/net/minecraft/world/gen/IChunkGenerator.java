// Stand-in for the game's chunk generator.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
