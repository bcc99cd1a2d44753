// Stand-in for the game's mob: AI task lists run each tick, attack target (firing Forge's
// LivingSetAttackTargetEvent), navigator, persistence and drop chances.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private EntityLivingBase attackTarget;
    private final PathNavigate navigator = new PathNavigate(this);
    private boolean persistenceRequired, canPickUpLoot;
    private final Map<EntityEquipmentSlot, Float> dropChances = new EnumMap<EntityEquipmentSlot, Float>(EntityEquipmentSlot.class);

    public EntityLiving(World world) {
        super(world);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    /** initEntityAI */
    protected void func_184651_r() {}
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16);
    }
    /** getAttackTarget */
    public EntityLivingBase func_70638_az() { return attackTarget; }
    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
        MinecraftForge.EVENT_BUS.post(new LivingSetAttackTargetEvent(this, target));
    }
    /** getNavigator */
    public PathNavigate func_70661_as() { return navigator; }
    /** enablePersistence */
    public void func_110163_bv() { persistenceRequired = true; }
    /** setCanPickUpLoot */
    public void func_98053_h(boolean value) { canPickUpLoot = value; }
    /** setDropChance */
    public void func_184642_a(EntityEquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    /** onInitialSpawn */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) { return data; }
    /** processInteract: a plain mob does nothing on right-click */
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
    /** processInitialInteract: how a player's right-click reaches the mob */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }
    /** updateEntityActionState: target tasks, then behaviour tasks, then the navigator */
    @Override protected void func_70626_be() {
        // Runs only the two task lists and the navigator, whereas the game's version also counts
        // idle time, checks despawning, clears the senses cache and updates the move, look and
        // jump helpers.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        navigator.func_75501_e();
    }
    /**
     * Saves only these two flags, whereas the game's version also saves equipment, drop chances,
     * leash, handedness and NoAI.
     */
    @Override protected void func_70014_b(NBTTagCompound c) { super.func_70014_b(c); c.func_74757_a("PersistenceRequired", persistenceRequired); c.func_74757_a("CanPickUpLoot", canPickUpLoot); }
    @Override protected void func_70037_a(NBTTagCompound c) { super.func_70037_a(c); persistenceRequired = c.func_74767_n("PersistenceRequired"); canPickUpLoot = c.func_74767_n("CanPickUpLoot"); }
}
