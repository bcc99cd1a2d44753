// Stand-in for the game's melee task: walks to the attack target and hits it through attackEntityAsMob
// when within reach, at most once every 20 ticks.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHand;

public class EntityAIAttackMelee extends EntityAIBase {
    protected final EntityCreature field_75441_b;
    private final double speed;
    protected int field_75439_d;

    /**
     * longMemory is ignored here; the game uses it to keep chasing after the path ends.
     */
    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean longMemory) { field_75441_b = creature; this.speed = speed; func_75248_a(3); }
    @Override public boolean func_75250_a() { EntityLivingBase t = field_75441_b.func_70638_az(); return t != null && t.func_70089_S(); }
    @Override public void func_75249_e() { field_75439_d = 0; }
    @Override public void func_75251_c() { field_75441_b.func_70661_as().func_75499_g(); }
    @Override public void func_75246_d() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target == null) return;
        field_75441_b.func_70661_as().func_75492_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, speed);
        field_75439_d = Math.max(field_75439_d - 1, 0);
        double reach = field_75441_b.field_70130_N * 2.0F * field_75441_b.field_70130_N * 2.0F + target.field_70130_N;
        if (field_75441_b.func_70068_e(target) <= reach && field_75439_d <= 0) {
            field_75439_d = 20;
            field_75441_b.func_184609_a(EnumHand.MAIN_HAND);
            field_75441_b.func_70652_k(target);
        }
    }
}
