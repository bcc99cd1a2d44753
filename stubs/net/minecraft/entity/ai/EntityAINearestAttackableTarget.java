// Stand-in for the game's target task: the nearest living entity of the class within follow range that
// passes the predicate (and the sight check when asked), excluding creative and spectator players.
package net.minecraft.entity.ai;

import java.util.function.Predicate;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private final EntityCreature creature;
    private final Class<T> targetClass;
    private final int chance;
    private final boolean checkSight;
    private final Predicate<? super T> predicate;
    private T target;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, boolean checkSight) { this(creature, targetClass, 10, checkSight, false, null); }
    /**
     * onlyNearby is ignored; the game uses it to require a short reachable path to the target.
     */
    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> predicate) {
        this.creature = creature; this.targetClass = targetClass; this.chance = chance; this.checkSight = checkSight; this.predicate = predicate;
        func_75248_a(1);
    }
    private double range() { return creature.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e(); }
    private boolean suitable(EntityLivingBase t) {
        if (t == null || t == creature || !t.func_70089_S() || creature.func_184191_r(t)) return false;
        if (t instanceof EntityPlayer && (((EntityPlayer) t).func_175149_v() || ((EntityPlayer) t).field_71075_bZ.field_75098_d)) return false;
        return !creature.func_110175_bO() || creature.func_180485_d(t.func_180425_c());
    }
    @Override public boolean func_75250_a() {
        if (chance > 0 && creature.func_70681_au().nextInt(chance) != 0) return false;
        target = null;
        double best = Double.MAX_VALUE, range = range();
        for (T t : creature.field_70170_p.func_72872_a(targetClass, creature.func_174813_aQ().func_186662_g(range))) {
            double d = creature.func_70068_e(t);
            if (d < best && d <= range * range && suitable(t) && (predicate == null || predicate.test(t)) && (!checkSight || creature.func_70685_l(t))) { best = d; target = t; }
        }
        return target != null;
    }
    @Override public boolean func_75253_b() {
        EntityLivingBase t = creature.func_70638_az();
        return t != null && suitable(t) && creature.func_70068_e(t) <= range() * range();
    }
    @Override public void func_75249_e() { creature.func_70624_b(target); }
    @Override public void func_75251_c() { creature.func_70624_b(null); }
}
