/*
 * Makes a named zombie variant that hunts players and citizens, never calls reinforcements, never
 * burns in daylight and never breaks doors. Its attack and idle tasks replace the zombie defaults.
 * Targeting retaliates first, then seeks players, then citizens.
 */
package br.brinolio.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.ai.EntityAIZombieAttack;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityWanderer extends EntityZombie {
    public EntityWanderer(World world){ super(world); func_96094_a("Errante das Ruínas"); }
    /**
     * Watching players and idle looking share priority 8. Player targets (2) outrank citizen
     * targets (3), and retaliation (1) outranks both.
     */
    @Override protected void func_184651_r(){ field_70714_bg.func_75776_a(0,new EntityAISwimming(this)); field_70714_bg.func_75776_a(2,new EntityAIZombieAttack(this,1.0D,false)); field_70714_bg.func_75776_a(5,new EntityAIMoveTowardsRestriction(this,1.0D)); field_70714_bg.func_75776_a(7,new EntityAIWanderAvoidWater(this,1.0D)); field_70714_bg.func_75776_a(8,new EntityAIWatchClosest(this,EntityPlayer.class,8)); field_70714_bg.func_75776_a(8,new EntityAILookIdle(this)); field_70715_bh.func_75776_a(1,new EntityAIHurtByTarget(this,false)); field_70715_bh.func_75776_a(2,new EntityAINearestAttackableTarget<EntityPlayer>(this,EntityPlayer.class,true)); field_70715_bh.func_75776_a(3,new EntityAINearestAttackableTarget<EntityCitizen>(this,EntityCitizen.class,true)); }
    /**
     * Reinforcement chance is zeroed at attribute setup.
     */
    @Override protected void func_110147_ax(){ super.func_110147_ax(); func_110148_a(field_110186_bp).func_111128_a(0D); }
    /**
     * An empty body replaces the zombie's reaction to killing an entity.
     */
    @Override public void func_70074_a(EntityLivingBase attacker){}
    @Override protected boolean func_190730_o(){ return false; }
    /**
     * Skips the zombie's own spawn setup. The wanderer is forced to be an adult with door breaking
     * off, and its reinforcement chance is zeroed again.
     */
    @Override public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data){ func_82227_f(false); func_146070_a(false); func_110148_a(field_110186_bp).func_111128_a(0D); return data; }
}
