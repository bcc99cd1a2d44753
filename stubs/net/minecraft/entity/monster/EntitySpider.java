// Stand-in for the game's spider.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntitySpider extends EntityMob {
    public EntitySpider(World world) { super(world); field_70130_N = 1.4F; field_70131_O = 0.9F; }
    /**
     * Unlike the game, this stub adds no swimming, leaping, wandering, looking or iron golem
     * targeting, and the spider attacks in any light.
     */
    @Override protected void func_184651_r() {
        field_70714_bg.func_75776_a(4, new EntityAIAttackMelee(this, 1.0D, true));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityPlayer>(this, EntityPlayer.class, true));
    }
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
    }
}
