// Stand-in for the game's sound constants.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Only four sounds are defined here; the game's class defines hundreds more.
 */
public class SoundEvents {
    /** ITEM_FIRECHARGE_USE */ public static final SoundEvent field_187616_bj = new SoundEvent(new ResourceLocation("item.firecharge.use"));
    /** ENTITY_PLAYER_ATTACK_STRONG */ public static final SoundEvent field_187727_dV = new SoundEvent(new ResourceLocation("entity.player.attack.strong"));
    /** ENTITY_PLAYER_ATTACK_SWEEP */ public static final SoundEvent field_187730_dW = new SoundEvent(new ResourceLocation("entity.player.attack.sweep"));
    /** BLOCK_ENCHANTMENT_TABLE_USE */ public static final SoundEvent field_190021_aL = new SoundEvent(new ResourceLocation("block.enchantment_table.use"));
}
