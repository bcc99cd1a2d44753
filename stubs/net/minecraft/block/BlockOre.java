// Stand-in for the game's ore blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockOre extends Block {
    public BlockOre(String name) { super(name, Material.ROCK, true); }
}
