// Stand-in for the game's player capabilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75100_b, field_75098_d;
}
