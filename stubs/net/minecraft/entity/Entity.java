// Stand-in for the game's entity: position, box, ids, names, synced data, Forge entity data, save and load.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    private static int nextEntityId;
    private int entityId = nextEntityId++;
    protected UUID entityUniqueID;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70130_N = 0.6F, field_70131_O = 1.8F, field_70143_R;
    public boolean field_70122_E, field_70133_I, field_70128_L;
    public int field_70173_aa, field_71093_bK;
    protected Random field_70146_Z = new Random();
    protected EntityDataManager field_70180_af;
    private NBTTagCompound customEntityData;
    private String customName = "";
    private boolean sprinting;
    private int fire;

    public Entity(World world) {
        field_70170_p = world;
        entityUniqueID = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        if (world != null) field_71093_bK = world.field_73011_w.getDimension();
        field_70180_af = new EntityDataManager(this);
        func_70088_a();
    }

    /** entityInit */
    protected abstract void func_70088_a();
    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound compound);
    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound compound);

    /** Forge's per-entity data compound, saved as ForgeData. */
    public NBTTagCompound getEntityData() { if (customEntityData == null) customEntityData = new NBTTagCompound(); return customEntityData; }
    /** getEntityId */
    public int func_145782_y() { return entityId; }
    /** getUniqueID */
    public UUID func_110124_au() { return entityUniqueID; }
    /** getEntityWorld */
    public World func_130014_f_() { return field_70170_p; }
    /** setDead */
    public void func_70106_y() { field_70128_L = true; }
    /** isEntityAlive */
    public boolean func_70089_S() { return !field_70128_L; }
    /** onUpdate */
    public void func_70071_h_() { field_70173_aa++; if (fire > 0) fire--; }
    /** setPosition */
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70107_b(x, y, z); field_70177_z = yaw; field_70125_A = pitch; }
    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        double r = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - r, field_70163_u, field_70161_v - r, field_70165_t + r, field_70163_u + field_70131_O, field_70161_v + r);
    }
    /** getDistanceSq(Entity) */
    public double func_70068_e(Entity o) { return func_70092_e(o.field_70165_t, o.field_70163_u, o.field_70161_v); }
    /** getDistanceSq(x, y, z) */
    public double func_70092_e(double x, double y, double z) { double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z; return dx * dx + dy * dy + dz * dz; }
    /** getDistanceSq(BlockPos) */
    public double func_174818_b(BlockPos pos) { return func_70092_e(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }
    /** getEyeHeight */
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /** getPosition */
    @Override public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5, field_70161_v); }
    /** attackEntityFrom: plain entities take no damage */
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /** onKillEntity */
    public void func_70074_a(EntityLivingBase killed) {}
    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {}
    /** setFire: never lowers the fire left */
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    /** isBurning */
    public boolean func_70027_ad() { return fire > 0; }
    /** isSprinting */
    public boolean func_70051_ag() { return sprinting; }
    /** setSprinting */
    public void func_70031_b(boolean value) { sprinting = value; }
    /** isInvisible: the stand-in has no invisibility */
    public boolean func_82150_aj() { return false; }
    /** isRiding: the stand-in has no mounts */
    public boolean func_184218_aH() { return false; }
    /** isOnSameTeam: the stand-in has no scoreboard teams */
    public boolean func_184191_r(Entity o) { return false; }
    /** getCustomNameTag */
    public String func_95999_t() { return customName; }
    /** setCustomNameTag */
    public void func_96094_a(String name) { customName = name; }
    /** hasCustomName */
    public boolean func_145818_k_() { return !customName.isEmpty(); }
    /** setAlwaysRenderNameTag: the stand-in draws no name tags */
    public void func_174805_g(boolean value) {}
    /** getName: custom name, else the entity's kind */
    @Override public String func_70005_c_() { return func_145818_k_() ? customName : getClass().getSimpleName().replaceFirst("^Entity", ""); }
    /** getDisplayName */
    @Override public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }
    /** sendMessage: plain entities ignore chat */
    @Override public void func_145747_a(ITextComponent component) {}
    /** canUseCommand: entities may run any command */
    @Override public boolean func_70003_b(int level, String command) { return true; }
    /** getServer */
    @Override public MinecraftServer func_184102_h() { return field_70170_p == null ? null : field_70170_p.func_73046_m(); }

    /** writeToNBT: position, rotation, ids, name, Forge data and the subclass data */
    public NBTTagCompound func_189511_e(NBTTagCompound c) {
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(field_70165_t)); pos.func_74742_a(new NBTTagDouble(field_70163_u)); pos.func_74742_a(new NBTTagDouble(field_70161_v));
        c.func_74782_a("Pos", pos);
        c.func_74776_a("Yaw", field_70177_z);
        c.func_74776_a("FallDistance", field_70143_R);
        c.func_74768_a("Dimension", field_71093_bK);
        c.func_74772_a("UUIDMost", entityUniqueID.getMostSignificantBits());
        c.func_74772_a("UUIDLeast", entityUniqueID.getLeastSignificantBits());
        if (func_145818_k_()) c.func_74778_a("CustomName", customName);
        if (customEntityData != null) c.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(c);
        return c;
    }
    /** readFromNBT */
    public void func_70020_e(NBTTagCompound c) {
        NBTTagList pos = c.func_150295_c("Pos", 6);
        if (pos.func_74745_c() == 3) func_70107_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2));
        field_70177_z = c.func_74760_g("Yaw");
        field_70143_R = c.func_74760_g("FallDistance");
        field_71093_bK = c.func_74762_e("Dimension");
        if (c.func_74764_b("UUIDMost")) entityUniqueID = new UUID(c.func_74763_f("UUIDMost"), c.func_74763_f("UUIDLeast"));
        customName = c.func_74779_i("CustomName");
        if (c.func_150297_b("ForgeData", 10)) customEntityData = c.func_74775_l("ForgeData").func_74737_b();
        func_70037_a(c);
    }
    /**
     * The game's text also names the world and prints coordinates to two decimal places.
     */
    @Override public String toString() { return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", " + String.format("%.1f, %.1f, %.1f", field_70165_t, field_70163_u, field_70161_v) + "]"; }
}
