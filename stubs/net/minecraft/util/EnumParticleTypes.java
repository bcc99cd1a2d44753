// Stand-in for the game's particle types; the stand-in shows no particles.
package net.minecraft.util;

public enum EnumParticleTypes { CLOUD, CRIT, CRIT_MAGIC, FLAME, PORTAL, SNOW_SHOVEL, SWEEP_ATTACK, VILLAGER_HAPPY, WATER_SPLASH }
