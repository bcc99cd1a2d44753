// Stand-in for the game's item constants.
package net.minecraft.init;

import net.minecraft.item.Item;

/**
 * Each item here carries only a name and a stack limit: unlike the game, tools and armour have no
 * durability, and food cannot be eaten.
 */
public final class Items {
    /** APPLE */ public static final Item field_151034_e = new Item("minecraft:apple", 64);
    /** ARROW */ public static final Item field_151032_g = new Item("minecraft:arrow", 64);
    /** BAKED_POTATO */ public static final Item field_151168_bH = new Item("minecraft:baked_potato", 64);
    /** BLAZE_POWDER */ public static final Item field_151065_br = new Item("minecraft:blaze_powder", 64);
    /** BONE */ public static final Item field_151103_aS = new Item("minecraft:bone", 64);
    /** BOOK */ public static final Item field_151122_aG = new Item("minecraft:book", 64);
    /** BOW */ public static final Item field_151031_f = new Item("minecraft:bow", 1);
    /** BREAD */ public static final Item field_151025_P = new Item("minecraft:bread", 64);
    /** CARROT */ public static final Item field_151172_bF = new Item("minecraft:carrot", 64);
    /** CLAY_BALL */ public static final Item field_151119_aD = new Item("minecraft:clay_ball", 64);
    /** CLOCK */ public static final Item field_151113_aN = new Item("minecraft:clock", 64);
    /** COAL */ public static final Item field_151044_h = new Item("minecraft:coal", 64);
    /** COMPASS */ public static final Item field_151111_aL = new Item("minecraft:compass", 64);
    /** COOKED_BEEF */ public static final Item field_151083_be = new Item("minecraft:cooked_beef", 64);
    /** COOKED_CHICKEN */ public static final Item field_151077_bg = new Item("minecraft:cooked_chicken", 64);
    /** DYE */ public static final Item field_151100_aR = new Item("minecraft:dye", 64);
    /** EMERALD */ public static final Item field_151166_bC = new Item("minecraft:emerald", 64);
    /** ENDER_PEARL */ public static final Item field_151079_bi = new Item("minecraft:ender_pearl", 16);
    /** FEATHER */ public static final Item field_151008_G = new Item("minecraft:feather", 64);
    /** FISH */ public static final Item field_151115_aP = new Item("minecraft:fish", 64);
    /** GHAST_TEAR */ public static final Item field_151073_bk = new Item("minecraft:ghast_tear", 64);
    /** GLASS_BOTTLE */ public static final Item field_151069_bo = new Item("minecraft:glass_bottle", 64);
    /** GOLDEN_CARROT */ public static final Item field_151150_bK = new Item("minecraft:golden_carrot", 64);
    /** GOLD_INGOT */ public static final Item field_151043_k = new Item("minecraft:gold_ingot", 64);
    /** IRON_AXE */ public static final Item field_151036_c = new Item("minecraft:iron_axe", 1);
    /** IRON_CHESTPLATE */ public static final Item field_151030_Z = new Item("minecraft:iron_chestplate", 1);
    /** IRON_HELMET */ public static final Item field_151028_Y = new Item("minecraft:iron_helmet", 1);
    /** IRON_HOE */ public static final Item field_151019_K = new Item("minecraft:iron_hoe", 1);
    /** IRON_INGOT */ public static final Item field_151042_j = new Item("minecraft:iron_ingot", 64);
    /** IRON_PICKAXE */ public static final Item field_151035_b = new Item("minecraft:iron_pickaxe", 1);
    /** IRON_SWORD */ public static final Item field_151040_l = new Item("minecraft:iron_sword", 1);
    /** LEAD */ public static final Item field_151058_ca = new Item("minecraft:lead", 64);
    /** LEATHER */ public static final Item field_151116_aA = new Item("minecraft:leather", 64);
    /** LEATHER_BOOTS */ public static final Item field_151021_T = new Item("minecraft:leather_boots", 1);
    /** MAP */ public static final Item field_151148_bJ = new Item("minecraft:map", 64);
    /** MELON_SEEDS */ public static final Item field_151081_bc = new Item("minecraft:melon_seeds", 64);
    /** MILK_BUCKET */ public static final Item field_151117_aB = new Item("minecraft:milk_bucket", 1);
    /** NAME_TAG */ public static final Item field_151057_cb = new Item("minecraft:name_tag", 64);
    /** NETHER_WART */ public static final Item field_151075_bm = new Item("minecraft:nether_wart", 64);
    /** PAPER */ public static final Item field_151121_aF = new Item("minecraft:paper", 64);
    /** POTATO */ public static final Item field_151174_bG = new Item("minecraft:potato", 64);
    /** PUMPKIN_SEEDS */ public static final Item field_151080_bb = new Item("minecraft:pumpkin_seeds", 64);
    /** QUARTZ */ public static final Item field_151128_bU = new Item("minecraft:quartz", 64);
    /** REDSTONE */ public static final Item field_151137_ax = new Item("minecraft:redstone", 64);
    /** SHIELD */ public static final Item field_185159_cQ = new Item("minecraft:shield", 1);
    /** SPIDER_EYE */ public static final Item field_151070_bp = new Item("minecraft:spider_eye", 64);
    /** SUGAR */ public static final Item field_151102_aT = new Item("minecraft:sugar", 64);
    /** WATER_BUCKET */ public static final Item field_151131_as = new Item("minecraft:water_bucket", 1);
    /** WHEAT */ public static final Item field_151015_O = new Item("minecraft:wheat", 64);
    /** WHEAT_SEEDS */ public static final Item field_151014_N = new Item("minecraft:wheat_seeds", 64);

    private Items() {}
}
