// Stand-in for the game's zombie: undead, reinforcement chance attribute, baby flag, door breaking flag.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIZombieAttack;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    /** SPAWN_REINFORCEMENTS_CHANCE */
    protected static final IAttribute field_110186_bp = new RangedAttribute(null, "zombie.spawnReinforcements", 0, 0, 1);
    /**
     * These flags are only stored: unlike the game, a child here gets no size or speed change, and
     * door breaking adds no task.
     */
    private boolean child, breakDoors;

    public EntityZombie(World world) { super(world); field_70131_O = 1.95F; }
    /**
     * Unlike the game, this stub adds no swimming, wandering, looking, village walking, or
     * villager and iron golem targets.
     */
    @Override protected void func_184651_r() {
        field_70714_bg.func_75776_a(2, new EntityAIZombieAttack(this, 1.0D, false));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityPlayer>(this, EntityPlayer.class, true));
    }
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(35);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
        func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(2);
        func_110140_aT().func_111150_b(field_110186_bp).func_111128_a(field_70146_Z.nextDouble() * 0.1);
    }
    @Override public boolean func_70662_br() { return true; }
    @Override public boolean func_70631_g_() { return child; }
    /** setChild */
    public void func_82227_f(boolean value) { child = value; }
    /** setBreakDoorsAItask */
    public void func_146070_a(boolean value) { breakDoors = value; }
    /** shouldBurnInDay */
    protected boolean func_190730_o() { return true; }
}
