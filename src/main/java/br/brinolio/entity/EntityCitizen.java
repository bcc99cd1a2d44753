/*
 * Defines a persistent, non-breeding villager whose look, lineage, name, title and shop all come
 * from seeded rolls. Two rolled objects drive everything: a variation profile and a resident
 * identity. Each is created lazily from the random source or the UUID, or set from one seed by
 * configureResident. Their appearance and lineage values are pushed into synced data parameters so
 * clients can read them. The shop is an NBT compound built on first use from variation, role and
 * world time, and replenished on each access. Saving writes identity, variation, role, home and
 * market, and loading restores them, rolling anything that is missing.
 */
package br.brinolio.entity;

import br.brinolio.Factions;
import br.brinolio.MerchantStock;
import br.brinolio.Network;
import br.brinolio.NpcNames;
import br.brinolio.ResidentIdentity;
import br.brinolio.VariationProfile;

import java.util.Random;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityCitizen extends EntityVillager {
    /**
     * Synced integer that mirrors variation().appearance(), so clients, which never roll a
     * variation, can still read it.
     */
    private static final DataParameter<Integer> APPEARANCE = EntityDataManager.<Integer>func_187226_a(EntityCitizen.class, DataSerializers.field_187192_b);
    private ResidentIdentity identity;
    /**
     * Synced string that mirrors identity.lineage, with the same purpose for the client.
     */
    private static final DataParameter<String> LINEAGE = EntityDataManager.<String>func_187226_a(EntityCitizen.class, DataSerializers.field_187194_d);
    private VariationProfile variation;
    /**
     * Starts empty. A compound without a "schema" key tells stock() to build a fresh shop.
     */
    private NBTTagCompound market = new NBTTagCompound();

    /**
     * The defaults (0 and "") stay in place until the server rolls or loads a variation and
     * identity and overwrites them.
     */
    @Override protected void func_70088_a(){ super.func_70088_a(); field_70180_af.func_187214_a(APPEARANCE, 0); field_70180_af.func_187214_a(LINEAGE, ""); }
    /**
     * The first call rolls from the entity's random source and publishes the appearance. Later
     * calls return the same profile.
     */
    public VariationProfile variation(){ if(variation==null){ variation=VariationProfile.roll(field_70146_Z.nextLong()); field_70180_af.func_187227_b(APPEARANCE, variation.appearance()); } return variation; }
    public String lineage(){ return field_70180_af.func_187225_a(LINEAGE); }
    /**
     * The same seed always yields the same identity, variation and name, which makes residents
     * reproducible. It replaces anything already rolled.
     */
    public void configureResident(long seed, String faction, String element, int rank, int averageStage){
        identity=ResidentIdentity.roll(seed, faction, element, rank, averageStage);
        field_70180_af.func_187227_b(LINEAGE, identity.lineage);
        getEntityData().func_74778_a("exoFaction", identity.faction);
        variation=VariationProfile.roll(seed);
        field_70180_af.func_187227_b(APPEARANCE, variation.appearance());
        func_96094_a(NpcNames.roll(role(), new Random(seed)));
        // Max health is 20 plus half of attributes[2], so a value of 10 gives 25. Health is then
        // set to that maximum, so the resident starts full.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D + identity.attributes[2]*0.5D); func_70606_j(func_110138_aP());
    }
    public int appearance(){ return field_70180_af.func_187225_a(APPEARANCE); }
    /**
     * Dropping the market forces the next stock() call to rebuild the shop for the new profession.
     * Subclass constructors call this after the base constructor has already rolled a variation.
     */
    public void specialize(int profession){ variation = variation().withProfession(profession); market = new NBTTagCompound(); }
    /**
     * Returns the live compound, not a copy. Every call replenishes it against the current world
     * time, even right after it is created.
     */
    public NBTTagCompound stock(){ if(!market.func_74764_b("schema")) market=MerchantStock.create(variation(), role(), field_70170_p.func_82737_E()); MerchantStock.replenish(market, field_70170_p.func_82737_E()); return market; }
    /**
     * Persistence is enabled and loot pickup and the always-visible name tag are turned off.
     * role() runs here before subclass fields exist, which works because every shown override
     * returns a constant. Identity and variation are rolled only on the server.
     */
    public EntityCitizen(World world){ super(world); func_110163_bv(); func_98053_h(false); func_96094_a(NpcNames.roll(role(), field_70146_Z)); func_174805_g(false); if(!world.field_72995_K){ variation(); identity(); } }
    /**
     * The faction comes from the UUID's high bits and the seed from its low bits, so one entity
     * always rerolls the same identity. A faction element of "mundo" becomes an empty element.
     * Rank is 1 and stage is 0.
     */
    public ResidentIdentity identity(){ if(identity==null){ String faction=Factions.overworld(func_110124_au().getMostSignificantBits()); String sphere=Factions.get(faction).element; identity=ResidentIdentity.roll(func_110124_au().getLeastSignificantBits(), faction, "mundo".equals(sphere)?"":sphere, 1, 0); field_70180_af.func_187227_b(LINEAGE, identity.lineage); getEntityData().func_74778_a("exoFaction", identity.faction); } return identity; }
    /**
     * Title depends on both the variation and the subclass role.
     */
    public abstract int role(); public String title(){ return variation().title(role()); }
    @Override protected void func_184651_r(){ field_70714_bg.func_75776_a(0,new EntityAISwimming(this)); field_70714_bg.func_75776_a(1,new EntityAIPanic(this,0.9D)); field_70714_bg.func_75776_a(2,new EntityAIAvoidEntity<EntityMob>(this,EntityMob.class,8,0.7D,0.85D)); field_70714_bg.func_75776_a(3,new EntityAIMoveTowardsRestriction(this,0.55D)); field_70714_bg.func_75776_a(5,new EntityAIWanderAvoidWater(this,0.5D)); field_70714_bg.func_75776_a(6,new EntityAIWatchClosest(this,EntityPlayer.class,6)); field_70714_bg.func_75776_a(7,new EntityAILookIdle(this)); }
    /**
     * Only damage that actually lands, on the server, with a player as the true source, lowers
     * that player's standing with this resident's faction by 15.
     */
    @Override public boolean func_70097_a(DamageSource s,float a){ boolean r=super.func_70097_a(s,a); if(r&&!field_70170_p.field_72995_K&&s.func_76346_g() instanceof EntityPlayer) Factions.change((EntityPlayer)s.func_76346_g(), identity().faction, -15); return r; }
    /**
     * Always reports the interaction as handled. The off-hand is ignored, and the trade screen
     * opens only server-side for a living resident and a non-spectator player.
     */
    @Override public boolean func_184645_a(EntityPlayer player, EnumHand hand){ if(hand!=EnumHand.MAIN_HAND) return true; if(!field_70170_p.field_72995_K&&player instanceof EntityPlayerMP&&func_70089_S()&&!player.func_175149_v()) Network.open((EntityPlayerMP)player,this); return true; }
    /**
     * Returning null means breeding never produces offspring.
     */
    @Override public EntityVillager func_90011_a(EntityAgeable mate){ return null; }
    /**
     * The villager's own spawn setup is skipped. Profession is forced to 0 and age to 0, which
     * makes the resident an adult.
     */
    @Override public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data){ func_70938_b(0); func_70873_a(0); return data; }
    /**
     * Calling identity() and variation() here guarantees both exist before being saved. The home
     * is stored as a packed long only if one is set, and the market is saved as a copy.
     */
    @Override public void func_70014_b(NBTTagCompound c){ super.func_70014_b(c); c.func_74782_a("exoResidentIdentity", identity().save()); if(func_110175_bO()) c.func_74772_a("exoResidentHome", func_180486_cf().func_177986_g()); c.func_74768_a("exoRole", role()); c.func_74757_a("identityRolled", true); c.func_74782_a("exoVariation", variation().save()); c.func_74782_a("exoMarket", market.func_74737_b()); }
    /**
     * The identity is cleared first so that, if the tag is missing, identity() rerolls it from the
     * UUID instead of keeping the constructor's roll. The home radius is 32 for role 3 and 24
     * otherwise. A missing market tag yields an empty compound, which makes stock() rebuild the
     * shop. Saves without the identityRolled flag get a new name if theirs is absent, equals the
     * title, or is one of three fixed names.
     */
    @Override public void func_70037_a(NBTTagCompound c){ super.func_70037_a(c); func_110163_bv(); identity=null; identity=c.func_150297_b("exoResidentIdentity",10)?ResidentIdentity.load(c.func_74775_l("exoResidentIdentity")):identity(); field_70180_af.func_187227_b(LINEAGE, identity.lineage); if(c.func_74764_b("exoResidentHome")) func_175449_a(BlockPos.func_177969_a(c.func_74763_f("exoResidentHome")), role()==3?32:24); variation=c.func_150297_b("exoVariation",10)?VariationProfile.load(c.func_74775_l("exoVariation")):variation(); field_70180_af.func_187227_b(APPEARANCE, variation.appearance()); market=c.func_74775_l("exoMarket").func_74737_b(); if(!c.func_74767_n("identityRolled") && (!func_145818_k_() || func_95999_t().equals(title()) || func_95999_t().equals("Mercador de Estrada") || func_95999_t().equals("Morador da Mata") || func_95999_t().equals("Cambista do Bronze"))) func_96094_a(NpcNames.roll(role(), field_70146_Z)); }
}
