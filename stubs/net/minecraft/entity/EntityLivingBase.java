// Stand-in for the game's living entity: health, attributes, potion effects, equipment, damage and death
// (firing Forge's hurt and death events), revenge target, knockback, line of sight, and save/load with attributes.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private AbstractAttributeMap attributes;
    private float health;
    private final Map<Potion, PotionEffect> effects = new HashMap<Potion, PotionEffect>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<EntityEquipmentSlot, ItemStack>(EntityEquipmentSlot.class);
    private EntityLivingBase revengeTarget, lastAttackedEntity;
    protected EntityPlayer field_70717_bb;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    @Override protected void func_70088_a() {}
    /** applyEntityAttributes */
    protected void func_110147_ax() {
        // The game also registers armor toughness and Forge's swim speed here.
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188791_g);
    }
    /** getAttributeMap */
    public AbstractAttributeMap func_110140_aT() { if (attributes == null) attributes = new AbstractAttributeMap(); return attributes; }
    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }
    /** getHealth */
    public float func_110143_aJ() { return health; }
    /** setHealth */
    public void func_70606_j(float value) { health = Math.max(0, Math.min(func_110138_aP(), value)); }
    /** getMaxHealth */
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    /** heal */
    public void func_70691_i(float amount) { if (health > 0) func_70606_j(health + amount); }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0; }
    /** getRNG */
    public Random func_70681_au() { return field_70146_Z; }
    /** isChild */
    public boolean func_70631_g_() { return false; }
    /** isEntityUndead */
    public boolean func_70662_br() { return false; }

    /** attackEntityFrom: fires LivingHurtEvent, lowers health, remembers the attacker and dies at 0 (LivingDeathEvent) */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !func_70089_S()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) field_70717_bb = (EntityPlayer) attacker;
        func_70606_j(health - hurt.getAmount());
        if (health <= 0) func_70645_a(source);
        return true;
    }
    /** onDeath */
    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        Entity killer = source.func_76346_g();
        // The game calls onKillEntity on any killer entity, not only living ones.
        if (killer instanceof EntityLivingBase) killer.func_70074_a(this);
        // The game passes the looting level and counts a hit as recent only for a limited time;
        // here looting is 0 and any stored attacking player counts.
        func_82160_b(field_70717_bb != null, 0);
        func_70106_y();
    }
    /** dropEquipment: the stand-in has no item entities */
    protected void func_82160_b(boolean wasRecentlyHit, int looting) {}
    /** getRevengeTarget */
    public EntityLivingBase func_70643_av() { return revengeTarget; }
    /** setRevengeTarget */
    public void func_70604_c(EntityLivingBase target) { revengeTarget = target; }
    /** getAttackingEntity: the attacking player, else the revenge target */
    public EntityLivingBase func_94060_bK() { return field_70717_bb != null ? field_70717_bb : revengeTarget; }
    /** attackEntityAsMob: only records the target */
    public boolean func_70652_k(Entity target) { if (target instanceof EntityLivingBase) lastAttackedEntity = (EntityLivingBase) target; return false; }
    /** knockBack: pushes away along the given direction */
    public void func_70653_a(Entity source, float strength, double xRatio, double zRatio) {
        double len = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (len == 0) return;
        field_70159_w = field_70159_w / 2 - xRatio / len * strength;
        field_70179_y = field_70179_y / 2 - zRatio / len * strength;
        if (field_70122_E) field_70181_x = Math.min(0.4, field_70181_x / 2 + strength);
        field_70133_I = true;
    }
    /** addPotionEffect */
    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = effects.get(effect.func_188419_a());
        if (old == null || effect.func_76458_c() > old.func_76458_c() || effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b())
            effects.put(effect.func_188419_a(), effect);
    }
    /** isPotionActive */
    public boolean func_70644_a(Potion potion) { return effects.containsKey(potion); }
    /** getActivePotionEffect */
    public PotionEffect func_70660_b(Potion potion) { return effects.get(potion); }
    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot slot) { ItemStack s = equipment.get(slot); return s == null ? ItemStack.field_190927_a : s; }
    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    /** swingArm: an animation, which the stand-in does not show */
    public void func_184609_a(EnumHand hand) {}
    /** getEyeHeight: eye position for sight checks */
    @Override public float func_70047_e() { return field_70131_O * 0.85F; }
    /** canEntityBeSeen: no solid block between the two eyes */
    public boolean func_70685_l(Entity other) {
        double x = field_70165_t, y = field_70163_u + func_70047_e(), z = field_70161_v;
        double dx = other.field_70165_t - x, dy = other.field_70163_u + other.func_70047_e() - y, dz = other.field_70161_v - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 8);
        for (int i = 1; i < steps; i++) {
            BlockPos p = new BlockPos(x + dx * i / steps, y + dy * i / steps, z + dz * i / steps);
            if (field_70170_p.func_180495_p(p).func_185904_a().func_76230_c()) return false;
        }
        return true;
    }
    @Override public void func_70071_h_() { super.func_70071_h_(); func_70636_d(); }
    /** onLivingUpdate: potion effects run out; the server runs the AI */
    public void func_70636_d() {
        for (Iterator<PotionEffect> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().func_76455_a()) it.remove();
        if (!field_70170_p.field_72995_K) func_70626_be();
    }
    /** updateEntityActionState */
    protected void func_70626_be() {}

    @Override protected void func_70014_b(NBTTagCompound c) { c.func_74776_a("Health", health); c.func_74782_a("Attributes", func_110140_aT().save()); }
    @Override protected void func_70037_a(NBTTagCompound c) { func_110140_aT().load(c.func_74775_l("Attributes")); if (c.func_150297_b("Health", 99)) func_70606_j(c.func_74760_g("Health")); }
}
