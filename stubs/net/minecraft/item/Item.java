// Stand-in for the game's item: registry name, max stack size, translation key; a registry by name.
package net.minecraft.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Item {
    public static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<ResourceLocation, Item>();
    private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<Block, Item>();
    public static final Item AIR = new Item("minecraft:air", 64);
    private final ResourceLocation name;
    private final int maxStackSize;

    static { load("net.minecraft.init.Items"); load("net.minecraft.init.Blocks"); }

    /** Initialises a constants class so that its entries are in the registries. */
    public static void load(String constants) {
        try { Class.forName(constants); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    public Item(String name, int maxStackSize) {
        this.name = new ResourceLocation(name);
        this.maxStackSize = maxStackSize;
        REGISTRY.put(this.name, this);
    }
    /** The item form of a block, registered under the block's name. */
    public static Item forBlock(Block block, int maxStackSize) {
        Item item = new Item(block.getRegistryName().toString(), maxStackSize);
        BLOCK_ITEMS.put(block, item);
        return item;
    }
    /** getByNameOrId */
    public static Item func_111206_d(String id) {
        Item item = REGISTRY.get(new ResourceLocation(id));
        if (item == null && id.matches("\\d+")) {
            int n = Integer.parseInt(id);
            for (Item each : REGISTRY.values()) if (n-- == 0) return each;
        }
        return item;
    }
    /** getItemFromBlock */
    public static Item func_150898_a(Block block) { Item item = BLOCK_ITEMS.get(block); return item == null ? AIR : item; }
    public ResourceLocation getRegistryName() { return name; }
    /** getItemStackLimit */
    public int func_77639_j() { return maxStackSize; }
    /** getUnlocalizedName */
    public String func_77658_a() { return (BLOCK_ITEMS.containsValue(this) ? "tile." : "item.") + name.getResourcePath(); }
    @Override public String toString() { return name.toString(); }
}
