// Stand-in for the game's retaliation task: targets whoever last hurt the creature.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIHurtByTarget extends EntityAIBase {
    private final EntityCreature creature;
    private EntityLivingBase handled;

    /**
     * callsHelp and the excluded classes are ignored; the game uses them to rally nearby allies
     * and to skip some attackers.
     */
    public EntityAIHurtByTarget(EntityCreature creature, boolean callsHelp, Class<?>... excluded) { this.creature = creature; func_75248_a(1); }
    @Override public boolean func_75250_a() { EntityLivingBase r = creature.func_70643_av(); return r != null && r != handled && r.func_70089_S() && !creature.func_184191_r(r); }
    @Override public boolean func_75253_b() { EntityLivingBase t = creature.func_70638_az(); return t != null && t.func_70089_S(); }
    @Override public void func_75249_e() { handled = creature.func_70643_av(); creature.func_70624_b(handled); }
    @Override public void func_75251_c() { creature.func_70624_b(null); }
}
