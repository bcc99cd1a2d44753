// Stand-in for the game's damage source: a type name, the direct and the true source entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /**
     * In the game both bypass armour and outOfWorld also hits creative players; these stub sources
     * carry no flags.
     */
    public static final DamageSource GENERIC = new DamageSource("generic", null, null);
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld", null, null);
    public final String damageType;
    private final Entity direct, source;

    public DamageSource(String type, Entity direct, Entity source) { damageType = type; this.direct = direct; this.source = source; }
    /** causeMobDamage */
    public static DamageSource func_76358_a(EntityLivingBase mob) { return new DamageSource("mob", mob, mob); }
    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) { return new DamageSource("player", player, player); }
    /** causeIndirectMagicDamage */
    public static DamageSource func_76354_b(Entity direct, Entity indirect) { return new DamageSource("indirectMagic", direct, indirect); }
    /** getTrueSource */
    public Entity func_76346_g() { return source; }
}
