// Stand-in for the game's local difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    private final EnumDifficulty difficulty;

    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkTime, float moonPhase) { this.difficulty = difficulty; }
}
