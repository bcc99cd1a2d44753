/*
 * A village defender NPC that picks targets, fights in melee and runs a timed charge-then-release
 * skill cycle, all decided on the server. Targeting merges three sources: a retaliation window
 * opened when a qualifying player hurts it, a nearest-hostile-mob task, and a periodic scan for
 * hostile players, all filtered through hostilePlayer and faction tags. Each living tick
 * regenerates energy and then runs either the elemental skill loop (when identity().element is
 * set) or the active skill loop; both share chargeTicks, skillTarget, skillReady, energy and
 * skillSequence, and cancelSkill resets them. Level, lineage and charge are mirrored into synced
 * data, and save/load clamp every stored value back into range.
 */
package br.brinolio.entity;

import br.brinolio.CombatLink;
import br.brinolio.DefenderSkills;
import br.brinolio.Factions;
import br.brinolio.GuardProfiles;
import br.brinolio.NpcNames;
import br.brinolio.Profile;
import br.brinolio.Settings;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

public final class EntityDefender extends EntityCitizen {
    /**
     * Synced copy of level so the client-side title can show it; the plain level field is the
     * server's working value.
     */
    private static final DataParameter<Integer> LEVEL = EntityDataManager.func_187226_a(EntityDefender.class, DataSerializers.field_187192_b);
    private static final DataParameter<String> BEAST = EntityDataManager.func_187226_a(EntityDefender.class, DataSerializers.field_187194_d);
    /**
     * strikeReady and retaliationUntil are world-time tick stamps; retaliationTarget holds a
     * player UUID, so the window survives that player logging out and back in.
     */
    private int level = 1; private long strikeReady, retaliationUntil; private UUID retaliationTarget;
    private static final DataParameter<Integer> CHARGE = EntityDataManager.func_187226_a(EntityDefender.class, DataSerializers.field_187192_b);
    /**
     * combatRole starts at -1 meaning "not yet derived"; energy runs 0..20, each skill release
     * spends 5, and one point returns every 40 ticks.
     */
    private int chargeTicks; private long skillReady; private EntityLivingBase skillTarget; private int combatRole = -1, skillSequence, energy = 20; private String preparedSkill = "";
    public String beastLineage() { return field_70180_af.func_187225_a(BEAST); }
    /**
     * Only the three listed lineages are accepted; any other value, including null, is stored as
     * the empty string, which title and the skill visuals treat as no lineage.
     */
    public void setBeastLineage(String lineage) { field_70180_af.func_187227_b(BEAST, Arrays.asList("fox_3","wolf_4","hawk_3").contains(lineage) ? lineage : ""); }
    /**
     * Derived lazily from the UUID hash; floorMod keeps negative hashes in 0..3, e.g. a hash of -5
     * gives 3, so the role stays stable across reloads without being saved.
     */
    public int combatRole() { if (combatRole < 0) combatRole = Math.floorMod(func_110124_au().hashCode(), 4); return combatRole; }
    public String combatStatus() { return DefenderSkills.role(combatRole()) + " • energia " + energy + "/20 • repertório " + (Settings.defenderInheritedSkills ? "Exo + racial" : "racial/corte local"); }
    public int skillCharge() { return field_70180_af.func_187225_a(CHARGE); }
    /**
     * Elemental defenders answer only to negative faction reputation; the others also answer when
     * GuardPolicy.retaliates accepts the player's karma.
     */
    public boolean allowsActiveSkillAttack(EntityPlayerMP player) { return validPlayer(player) && (!identity().element.isEmpty() ? Factions.reputation(player, identity().faction) < 0 : br.brinolio.GuardPolicy.retaliates(GuardProfiles.read(player).karma) || Factions.reputation(player, identity().faction) < 0); }
    /**
     * Gate shared by every player check: the player must be a server-side player, pass the three
     * player-state checks, and not be counted as an ally by func_184191_r.
     */
    private boolean validPlayer(EntityPlayer player) { return player instanceof EntityPlayerMP && !player.func_175149_v() && !player.field_71075_bZ.field_75098_d && player.func_70089_S() && !func_184191_r(player); }
    /**
     * True only for the stored UUID and only while world time is below retaliationUntil.
     */
    private boolean revenge(EntityPlayer player) { return retaliationTarget != null && retaliationTarget.equals(player.func_110124_au()) && field_70170_p.func_82737_E() < retaliationUntil; }
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        boolean hit = super.func_70097_a(source, amount);
        // The retaliation window opens only for a damage hit that landed, on the server, caused
        // directly by a server player.
        if (hit && !field_70170_p.field_72995_K && source.func_76346_g() instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) source.func_76346_g();
            // Opens a 1200-tick window and targets the attacker at once, so the target task below
            // can keep it without waiting for its own check.
            if (allowsActiveSkillAttack(player)) { retaliationTarget = player.func_110124_au(); retaliationUntil = field_70170_p.func_82737_E() + 1200; func_70624_b(player); func_70604_c(player); }
        }
        return hit;
    }


    /**
     * Registers the three synced values with neutral defaults before the constructor or load can
     * overwrite them.
     */
    @Override protected void func_70088_a() { super.func_70088_a(); field_70180_af.func_187214_a(LEVEL, 1); field_70180_af.func_187214_a(BEAST, ""); field_70180_af.func_187214_a(CHARGE, 0); }
    /**
     * Server-side spawns roll a level from 4 to 60 (4 + nextInt(57)), a name, stats and gear; the
     * bestial lineage is rolled only when the exoorigens mod is loaded, with
     * Settings.bestialDefenderPercent as the chance out of 100.
     */
    public EntityDefender(World world) { super(world); if (!world.field_72995_K) { level = 4 + field_70146_Z.nextInt(57); func_96094_a(NpcNames.roll(new String[]{"Sentinela","Guardião","Vigia","Veterano"}, new String[]{"Aldren","Mira","Soren","Liora","Gael","Nara",""}, field_70146_Z)); stats(); equip(); if (Loader.isModLoaded("exoorigens") && field_70146_Z.nextInt(100) < Settings.bestialDefenderPercent) setBeastLineage(new String[]{"fox_3","wolf_4","hawk_3"}[field_70146_Z.nextInt(3)]); } }
    /**
     * The title prefix follows the lineage prefix and reads the level from synced data, so it is
     * correct on both sides.
     */
    @Override public int role() { return 3; } @Override public String title() { return (beastLineage().startsWith("fox") ? "Defensor Kitsune" : beastLineage().startsWith("wolf") ? "Defensor da Matilha" : beastLineage().startsWith("hawk") ? "Defensor Falcão" : "Defensor da vila") + " • NV " + field_70180_af.func_187225_a(LEVEL); }
    /**
     * Replaces the rolled level and lineage with the identity's values and rebuilds stats and
     * gear; stats also refills health.
     */
    public void configureRealm() { level = identity().level; setBeastLineage(identity().lineage); stats(); equip(); } public int level() { return level; }
    /**
     * Attribute bases come from level, e.g. level 20 with identity().attributes[2] of 10 gives max
     * health 28 + 18 + 3 = 49 (capped at 400) and attack 3 + 2 = 5; speed is picked by combat
     * role, and health is reset to the new maximum.
     */
    private void stats() { field_70180_af.func_187227_b(LEVEL, level); func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(Math.min(400.0, 28 + (level*0.9) + identity().attributes[2] * 0.3)); func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3 + Math.min(12.0, level * 0.1)); func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(4 + Math.min(6.0, level * 0.06)); func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(new double[]{0.28,0.31,0.285,0.30}[combatRole()]); func_70606_j(func_110138_aP()); }

    /**
     * The attack attribute is registered here so stats() can set it; the base of 3 and speed of
     * 0.29 are overwritten once stats() runs, while follow range stays 20.
     */
    @Override protected void func_110147_ax() { super.func_110147_ax(); func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0); func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(20.0); func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.29); }
    @Override protected void func_184651_r() {
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this)); field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this,1.0,true)); field_70714_bg.func_75776_a(2, new EntityAIMoveTowardsRestriction(this,0.8)); field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this,0.55)); field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this,EntityPlayer.class,8.0f)); field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        // Highest-priority target task: keeps the retaliation target while the window, hostility
        // and a 20-block range (400 squared) all hold.
        field_70715_bh.func_75776_a(1, new net.minecraft.entity.ai.EntityAIBase() {
            private EntityPlayer player;
            { func_75248_a(1); }
            public boolean func_75250_a() {
                // Re-resolves the player from the UUID on every check; a null result ends the
                // task.
                player = retaliationTarget == null ? null : field_70170_p.func_152378_a(retaliationTarget);
                return player != null && revenge(player) && hostilePlayer(player) && func_70068_e(player) <= 400;
            }
            // Continuing uses the same test as starting, so the task drops the player the tick any
            // condition fails.
            public boolean func_75253_b() { return func_75250_a(); }
            public void func_75249_e() { func_70624_b(player); }
            // Clears the target only if it is still this player, leaving a target chosen meanwhile
            // by another task.
            public void func_75251_c() { if (func_70638_az() == player) func_70624_b(null); }
        });
        // Second target source: any IMob that is not a defender, not tagged with this defender's
        // faction, and, when a home is set, within 32 blocks (1024 squared) of it.
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityLivingBase.class, 20, true, false, entity -> entity instanceof IMob && !(entity instanceof EntityDefender) && (!func_110175_bO() || entity.func_174818_b(func_180486_cf()) <= 1024) && !identity().faction.equals(entity.getEntityData().func_74779_i("exoFaction"))));
    }
    /**
     * Drop chance is set to zero for each piece, matching the empty equipment-drop override below.
     */
    private void equip() { func_184201_a(EntityEquipmentSlot.MAINHAND,new ItemStack(Items.field_151040_l)); func_184201_a(EntityEquipmentSlot.HEAD,new ItemStack(Items.field_151028_Y)); func_184201_a(EntityEquipmentSlot.CHEST,new ItemStack(Items.field_151030_Z)); func_184642_a(EntityEquipmentSlot.MAINHAND,0); func_184642_a(EntityEquipmentSlot.HEAD,0); func_184642_a(EntityEquipmentSlot.CHEST,0); }
    /**
     * Melee refuses same-faction targets, targets CombatLink rejects, and non-hostile players; at
     * most once per 160 ticks a landed hit deals 1.25x damage (5 becomes 6.25) and adds knockback,
     * a sweep particle and sound, while strikeReady is only pushed forward when that strong hit
     * lands.
     */
    @Override public boolean func_70652_k(net.minecraft.entity.Entity target) { if (field_70170_p.field_72995_K || identity().faction.equals(target.getEntityData().func_74779_i("exoFaction")) || !CombatLink.canHit(this, target)) return false; if (target instanceof EntityPlayer && !hostilePlayer((EntityPlayer)target)) return false; long time=field_70170_p.func_82737_E(); boolean strike=!field_70170_p.field_72995_K && time>=strikeReady; float damage=(float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(); boolean hit=target.func_70097_a(DamageSource.func_76358_a(this), strike ? damage*1.25F : damage); if (hit && strike) { strikeReady=time+160; if(target instanceof EntityLivingBase) ((EntityLivingBase)target).func_70653_a(this,0.55F,field_70165_t-target.field_70165_t,field_70161_v-target.field_70161_v); if(field_70170_p instanceof WorldServer) ((WorldServer)field_70170_p).func_175739_a(EnumParticleTypes.SWEEP_ATTACK,target.field_70165_t,target.field_70163_u+target.field_70131_O*0.5,target.field_70161_v,1,0,0,0,0.0); field_70170_p.func_184133_a(null,func_180425_c(),SoundEvents.field_187730_dW,SoundCategory.NEUTRAL,0.7F,0.8F); } if(hit) func_184609_a(EnumHand.MAIN_HAND); return hit; }
    /**
     * Elemental defenders attack players only inside their home area with negative reputation;
     * others also attack inside their home area on negative reputation, and otherwise defer to
     * GuardPolicy: retaliates(karma) during a revenge window, or attacks(level gap, karma) only
     * inside the home area.
     */
    private boolean hostilePlayer(EntityPlayer player) { if(!validPlayer(player)) return false; if(!identity().element.isEmpty()) return func_180485_d(player.func_180425_c()) && Factions.reputation(player,identity().faction)<0; if(func_180485_d(player.func_180425_c()) && Factions.reputation(player,identity().faction)<0) return true; Profile profile=GuardProfiles.read((EntityPlayerMP)player); return revenge(player) ? br.brinolio.GuardPolicy.retaliates(profile.karma) : func_180485_d(player.func_180425_c()) && br.brinolio.GuardPolicy.attacks(level,profile.level,profile.karma,Settings.guardLevelGap); }
    /**
     * Each server tick drops targets that are dead, non-hostile or beyond 20 blocks, regenerates
     * energy, runs one skill loop, and teleports home when more than 40 blocks (1600 squared) from
     * it; every 40 ticks, offset by entity id so defenders do not all scan on the same tick, an
     * idle defender picks the nearest visible hostile player under 16 blocks.
     */
    @Override public void func_70636_d() { super.func_70636_d(); if(field_70170_p.field_72995_K) return; EntityLivingBase target=func_70638_az(); if(target instanceof EntityPlayer && (!hostilePlayer((EntityPlayer)target) || func_70068_e(target)>400)) { func_70624_b(null); func_70661_as().func_75499_g(); } if(target != null && (!target.func_70089_S() || func_70068_e(target)>400)) { func_70624_b(null); func_70661_as().func_75499_g(); } if(field_70173_aa % 40 == 0 && energy < 20) energy++; if(!identity().element.isEmpty()) elementalSkill(); else activeSkill(); if(func_110175_bO() && func_174818_b(func_180486_cf())>1600) { func_70624_b(null); cancelSkill(); func_70661_as().func_75499_g(); func_70634_a(func_180486_cf().func_177958_n()+0.5,func_180486_cf().func_177956_o(),func_180486_cf().func_177952_p()+0.5); } if((field_70173_aa+func_145782_y())%40==0 && func_70638_az()==null) { double nearest=256; EntityPlayer victim=null; for(EntityPlayer player:field_70170_p.<EntityPlayer>func_72872_a(EntityPlayer.class,func_174813_aQ().func_186662_g(16))) { double d=func_70068_e(player); if(d<nearest && hostilePlayer(player) && func_70685_l(player)) { nearest=d; victim=player; } } if(victim!=null) func_70624_b(victim); } }
    /**
     * Range is 12 blocks for the basic strike or the prepared skill's own range, compared squared;
     * faction, CombatLink, liveness, team and line of sight must all pass, and only mobs or
     * hostile players qualify.
     */
    private boolean skillEligible(EntityLivingBase target) { double range = preparedSkill.isEmpty()?12:DefenderSkills.range(preparedSkill); return target != null && !identity().faction.equals(target.getEntityData().func_74779_i("exoFaction")) && CombatLink.canHit(this, target) && target.func_70089_S() && !func_184191_r(target) && (target instanceof IMob || (target instanceof EntityPlayer && hostilePlayer((EntityPlayer)target))) && func_70068_e(target)<=range*range && func_70685_l(target); }
    /**
     * If skills are off, or a prepared inherited skill is pending after inherited skills were
     * disabled, any charge in progress is dropped.
     */
    private void activeSkill() { long t=field_70170_p.func_82737_E(); EntityLivingBase target=func_70638_az(); if(!Settings.defenderSkills||(!preparedSkill.isEmpty() && !Settings.defenderInheritedSkills)) { cancelSkill(); return; }
        // While charging, a changed or ineligible target cancels with a 40-tick delay; when the
        // count reaches zero the skill fires, the cooldown is set by role, 5 energy is spent and
        // skillSequence advances.
        if(chargeTicks>0) { if(target!=skillTarget || !skillEligible(skillTarget)) { cancelSkill(); skillReady=t+40; return; } chargeTicks--; if(chargeTicks>0) return; field_70180_af.func_187227_b(CHARGE,0); EntityLivingBase focused=skillTarget; skillTarget=null; skillReady=t+DefenderSkills.cooldown(combatRole()); energy=Math.max(0,energy-5); skillSequence++; float damage=(float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e()*0.9F, max=12.0F; String lineage=beastLineage(); boolean racial=lineage.startsWith("fox"), exo="esfera_ignea".equals(preparedSkill), exoMissile="arco_do_trovao".equals(preparedSkill), ok;
            CombatLink.visual(this, exo?"flare":exoMissile?"gale":racial?"foxfire":lineage.startsWith("wolf")?"feral":lineage.startsWith("hawk")?"skybound":"guard_strike", exo||racial?"fogo":exoMissile?"raio":lineage.startsWith("hawk")?"vento":"vigor", 3, focused);
            // The fox lineage replaces damage with min(8, 3 + level * 0.06), e.g. level 40 gives
            // 5.4; prepared skills go through DefenderSkills.strike capped at 12, the basic strike
            // hits directly.
            DamageSource source=racial?DamageSource.func_76354_b(this,this):DamageSource.func_76358_a(this); if(racial) damage=Math.min(8.0F,3.0F+level*0.06F); if(lineage.startsWith("wolf")) func_70690_d(new net.minecraft.potion.PotionEffect(MobEffects.field_76424_c,60,0)); if(lineage.startsWith("hawk") && field_70122_E) { field_70181_x=0.42D; field_70133_I=true; field_70143_R=0.0F; } ok=!preparedSkill.isEmpty()?DefenderSkills.strike(this,focused,preparedSkill,Math.min(max,damage)):focused.func_70097_a(source,damage);
            // The particle trail samples 13 evenly spaced points from the defender's chest to the
            // target's midpoint, i / 12 of the way along.
            if(ok) { if(racial) focused.func_70690_d(new net.minecraft.potion.PotionEffect(MobEffects.field_76421_d,40,0)); if(preparedSkill.isEmpty()) focused.func_70653_a(this,0.45F,field_70165_t-focused.field_70165_t,field_70161_v-focused.field_70161_v); } func_184609_a(EnumHand.MAIN_HAND); net.minecraft.util.math.Vec3d a=new net.minecraft.util.math.Vec3d(field_70165_t,field_70163_u+1.25D,field_70161_v), b=new net.minecraft.util.math.Vec3d(focused.field_70165_t,focused.field_70163_u+focused.field_70131_O*0.55D,focused.field_70161_v); if(field_70170_p instanceof WorldServer) { WorldServer world=(WorldServer)field_70170_p; for(int i=0;i<=12;i++){ net.minecraft.util.math.Vec3d p=a.func_178787_e(b.func_178788_d(a).func_186678_a(i/12.0D)); world.func_175739_a(exo||racial?EnumParticleTypes.FLAME:exoMissile?EnumParticleTypes.CRIT_MAGIC:lineage.startsWith("hawk")?EnumParticleTypes.CLOUD:EnumParticleTypes.CRIT,p.field_72450_a,p.field_72448_b,p.field_72449_c,1,0.035,0.035,0.035,0); } world.func_175739_a(EnumParticleTypes.SWEEP_ATTACK,focused.field_70165_t,focused.field_70163_u+focused.field_70131_O*0.55D,focused.field_70161_v,2,0.15,0.15,0.15,0); }
            // Starting a charge needs the cooldown passed, 40 ticks of age, 5 energy and a target
            // at least 1.5 blocks away; every third sequence (value 2 modulo 3) forces the basic
            // strike, which also needs the target within 8 blocks, and its windup is 12 ticks.
            field_70170_p.func_184133_a(null,func_180425_c(),exo?SoundEvents.field_187616_bj:SoundEvents.field_187730_dW,SoundCategory.NEUTRAL,0.9F,0.8F); preparedSkill=""; return; } if(t<skillReady || field_70173_aa<40 || energy<5 || target==null || func_70068_e(target)<2.25D) return; String selected=DefenderSkills.select(combatRole(), level, func_70068_e(target), skillSequence); preparedSkill=Settings.defenderInheritedSkills && skillSequence%3!=2 && DefenderSkills.available(selected)?selected:""; if(!skillEligible(target) || preparedSkill.isEmpty() && func_70068_e(target)>64.0D) { preparedSkill=""; return; } skillTarget=target; chargeTicks=preparedSkill.isEmpty()?12:DefenderSkills.windup(preparedSkill); field_70180_af.func_187227_b(CHARGE,chargeTicks); field_70170_p.func_184133_a(null,func_180425_c(),SoundEvents.field_187727_dV,SoundCategory.NEUTRAL,0.6F,1.2F); }

    /**
     * An ineligible target cancels every tick, even with no charge running; the rank selects the
     * repertoire size and cooldown, and the action is skillSequence modulo that size.
     */
    private void elementalSkill() { long now=field_70170_p.func_82737_E(); EntityLivingBase target=func_70638_az(); if(!Settings.defenderSkills || !skillEligible(target)) { cancelSkill(); return; } int stage=identity().rank; if(chargeTicks>0) { if(target!=skillTarget || !func_70685_l(target)) { cancelSkill(); skillReady=now+40; return; } if(--chargeTicks>0) return; field_70180_af.func_187227_b(CHARGE,0); int action=skillSequence%br.brinolio.ElementalCombat.repertoire(stage); energy=Math.max(0,energy-5); skillReady=now+br.brinolio.ElementalCombat.cooldown(stage); skillSequence++;
            // Action 2 buffs the defender only; actions 1 and 4 add up to five nearby mobs or
            // hostile players around the target, action 1 at 0.7x damage; each hit is capped at
            // 16, skips victims beyond 14 blocks, and action 3 adds an effect when the strike
            // lands.
            if(action==2) func_70690_d(new net.minecraft.potion.PotionEffect(MobEffects.field_76429_m,50,0)); else { java.util.List<EntityLivingBase> targets=new java.util.ArrayList<EntityLivingBase>(); targets.add(target); if(action==1 || action==4) for(EntityLivingBase found:field_70170_p.<EntityLivingBase>func_72872_a(EntityLivingBase.class,target.func_174813_aQ().func_186662_g(2.5D))) if(targets.size()<6 && found!=target && (found instanceof IMob || found instanceof EntityPlayer && hostilePlayer((EntityPlayer)found))) targets.add(found); for(EntityLivingBase victim:targets) if(!identity().faction.equals(victim.getEntityData().func_74779_i("exoFaction")) && CombatLink.canHit(this, victim) && func_70685_l(victim) && !(func_70068_e(victim)>196)) { float damage=(float) Math.min(16.0D,func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e()*(action==1?0.7D:1.0D)); if(br.brinolio.ElementalCombat.strike(this,victim,identity().element,stage,damage) && action==3) victim.func_70690_d(new net.minecraft.potion.PotionEffect(MobEffects.field_76437_t,40,0)); } }
            // Elemental charges need a target at least 2 blocks away and always wind up for 24
            // ticks.
            CombatLink.visual(this, "realm_guard", identity().element, stage, target); if(field_70170_p instanceof WorldServer) ((WorldServer)field_70170_p).func_175739_a(br.brinolio.ElementalCombat.particle(identity().element),target.field_70165_t,target.field_70163_u+1,target.field_70161_v,8,0.4,0.4,0.4,0.02); func_184609_a(EnumHand.MAIN_HAND); skillTarget=null; return; } if(now<skillReady || field_70173_aa<40 || energy<5 || func_70068_e(target)<4) return; skillTarget=target; chargeTicks=24; field_70180_af.func_187227_b(CHARGE,chargeTicks); field_70170_p.func_184133_a(null,func_180425_c(),SoundEvents.field_190021_aL,SoundCategory.NEUTRAL,0.6F,0.8F); }
    /**
     * Writes the synced charge only when it is non-zero, avoiding a redundant data update each
     * tick the loops call this.
     */
    private void cancelSkill() { chargeTicks=0; skillTarget=null; preparedSkill=""; if(field_70180_af.func_187225_a(CHARGE)!=0) field_70180_af.func_187227_b(CHARGE,0); }

    // Defensores não deixam o equipamento ao morrer.
    @Override protected void func_82160_b(boolean byPlayer, int looting) { }
    /**
     * skillSequence is stored modulo 30, so the saved value always stays small while its modulo-3
     * pattern is kept.
     */
    @Override public void func_70014_b(net.minecraft.nbt.NBTTagCompound tag) { super.func_70014_b(tag); tag.func_74768_a("defenderCombatRole", combatRole()); tag.func_74768_a("defenderEnergy", energy); tag.func_74768_a("defenderSkillSequence", skillSequence % 30); tag.func_74778_a("beastLineage",beastLineage()); tag.func_74768_a("defenderLevel",level); tag.func_74772_a("strikeReady",strikeReady); tag.func_74772_a("defenderSkillReady",skillReady); }
    /**
     * Values are clamped on load: role to 0..3, energy to 0..20, level to 1..200, and cooldowns to
     * at most 160 ticks past the current world time (a saved 99999 with time 1000 becomes 1160);
     * health is restored after stats() because stats() refills it, and an empty main hand
     * re-equips.
     */
    @Override public void func_70037_a(net.minecraft.nbt.NBTTagCompound tag) { super.func_70037_a(tag); combatRole = tag.func_74764_b("defenderCombatRole") ? Math.floorMod(tag.func_74762_e("defenderCombatRole"), 4) : -1; energy = tag.func_74764_b("defenderEnergy") ? Math.max(0, Math.min(20, tag.func_74762_e("defenderEnergy"))) : 20; skillSequence = Math.floorMod(tag.func_74762_e("defenderSkillSequence"), 30); setBeastLineage(tag.func_74779_i("beastLineage")); level=Math.max(1,Math.min(200,tag.func_74762_e("defenderLevel"))); stats(); strikeReady=Math.max(field_70170_p.func_82737_E(),Math.min(field_70170_p.func_82737_E()+160,tag.func_74763_f("strikeReady"))); skillReady=Math.max(field_70170_p.func_82737_E(),Math.min(field_70170_p.func_82737_E()+160,tag.func_74763_f("defenderSkillReady"))); cancelSkill(); if(func_184614_ca().func_190926_b()) equip(); func_70606_j(Math.min(func_110138_aP(),Math.max(0,tag.func_74760_g("Health")))); }
}
