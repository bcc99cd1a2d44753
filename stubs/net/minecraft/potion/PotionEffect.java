// Stand-in for the game's potion effect: potion, duration in ticks, amplifier.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier) { this.potion = potion; this.duration = duration; this.amplifier = amplifier; }
    /** getPotion */
    public Potion func_188419_a() { return potion; }
    /** getDuration */
    public int func_76459_b() { return duration; }
    /** getAmplifier */
    public int func_76458_c() { return amplifier; }
    /** onUpdate: counts one tick down; false once the effect has run out */
    public boolean func_76455_a() { return --duration > 0; }
}
