// Stand-in for the game's block constants; each block but air also gets its item form.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockOre;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

public final class Blocks {
    /** AIR */ public static final Block field_150350_a = new Block("minecraft:air", Material.AIR, false);
    /** BOOKSHELF */ public static final Block field_150342_X = new Block("minecraft:bookshelf", Material.WOOD, true);
    /** BROWN_MUSHROOM */ public static final Block field_150338_P = new Block("minecraft:brown_mushroom", Material.PLANTS, false);
    /** COBBLESTONE */ public static final Block field_150347_e = new Block("minecraft:cobblestone", Material.ROCK, true);
    /** CRAFTING_TABLE */ public static final Block field_150462_ai = new Block("minecraft:crafting_table", Material.WOOD, true);
    /** DIRT */ public static final Block field_150346_d = new Block("minecraft:dirt", Material.GROUND, true);
    /** GLASS_PANE */ public static final Block field_150410_aZ = new Block("minecraft:glass_pane", Material.GLASS, false);
    /** GRASS */ public static final Block field_150349_c = new Block("minecraft:grass", Material.GRASS, true);
    /** LIT_REDSTONE_ORE */ public static final Block field_150439_ay = new Block("minecraft:lit_redstone_ore", Material.ROCK, true);
    /** LOG */ public static final Block field_150364_r = new Block("minecraft:log", Material.WOOD, true);
    /** MYCELIUM */ public static final Block field_150391_bh = new Block("minecraft:mycelium", Material.GRASS, true);
    /** OAK_DOOR */ public static final Block field_180413_ao = new BlockDoor("minecraft:wooden_door");
    /** PLANKS */ public static final Block field_150344_f = new Block("minecraft:planks", Material.WOOD, true);
    /** REDSTONE_ORE */ public static final Block field_150450_ax = new Block("minecraft:redstone_ore", Material.ROCK, true);
    /** SAND */ public static final Block field_150354_m = new Block("minecraft:sand", Material.SAND, true);
    /** STONE */ public static final Block field_150348_b = new Block("minecraft:stone", Material.ROCK, true);
    /** STONE_SLAB */ public static final Block field_150333_U = new Block("minecraft:stone_slab", Material.ROCK, false);
    /** TORCH */ public static final Block field_150478_aa = new Block("minecraft:torch", Material.CIRCUITS, false);
    /** WEB */ public static final Block field_150321_G = new Block("minecraft:web", Material.WEB, false);
    /** Other blocks of the flat world and its ores, reached by name. */
    public static final Block WATER = new Block("minecraft:water", Material.WATER, false), LEAVES = new Block("minecraft:leaves", Material.LEAVES, true),
            TALLGRASS = new Block("minecraft:tallgrass", Material.VINE, false), COAL_ORE = new BlockOre("minecraft:coal_ore"), IRON_ORE = new BlockOre("minecraft:iron_ore"),
            GOLD_ORE = new BlockOre("minecraft:gold_ore"), DIAMOND_ORE = new BlockOre("minecraft:diamond_ore");

    static {
        // Unlike the game, every block in the registry except air gets an item form, even water
        // and lit redstone ore. The door's item stacks to 1 here, while the game's door stacks to
        // 64.
        for (Block block : Block.REGISTRY.values())
            if (block != field_150350_a) Item.forBlock(block, block instanceof BlockDoor ? 1 : 64);
    }

    private Blocks() {}
}
