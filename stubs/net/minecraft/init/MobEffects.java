// Stand-in for the game's potion constants.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Only six effects are defined here; the game's class defines many more.
 */
public class MobEffects {
    /** SPEED */ public static final Potion field_76424_c = new Potion("speed");
    /** SLOWNESS */ public static final Potion field_76421_d = new Potion("slowness");
    /** MINING_FATIGUE */ public static final Potion field_76419_f = new Potion("mining_fatigue");
    /** RESISTANCE */ public static final Potion field_76429_m = new Potion("resistance");
    /** WEAKNESS */ public static final Potion field_76437_t = new Potion("weakness");
    /** GLOWING */ public static final Potion field_188423_x = new Potion("glowing");
}
