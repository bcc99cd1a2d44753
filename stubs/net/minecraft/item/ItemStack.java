// Stand-in for the game's item stack: item, count, metadata and an optional tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Item stack that reads as empty for the shared empty instance, for air or for a count of zero or
 * less; copying it and reading it from NBT both copy its tag.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack(Item.AIR, 0, 0);
    private final Item item;
    private int count, meta;
    private NBTTagCompound tag;
    private String customName;

    public ItemStack(Item item) { this(item, 1, 0); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) { this.item = item == null ? Item.AIR : item; this.count = count; this.meta = Math.max(0, meta); }
    public ItemStack(Block block) { this(Item.func_150898_a(block), 1, 0); }
    public ItemStack(Block block, int count) { this(Item.func_150898_a(block), count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    /** Reads a stack written by writeToNBT; an unknown item gives an empty stack. */
    public ItemStack(NBTTagCompound c) {
        this(Item.func_111206_d(c.func_74779_i("id")), c.func_74771_c("Count"), c.func_74765_d("Damage"));
        if (c.func_150297_b("tag", 10)) tag = c.func_74775_l("tag").func_74737_b();
    }
    /** isEmpty */
    public boolean func_190926_b() { return this == field_190927_a || item == Item.AIR || count <= 0; }
    /** getItem */
    public Item func_77973_b() { return func_190926_b() ? Item.AIR : item; }
    /** getCount */
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    /** setCount */
    public void func_190920_e(int n) { count = n; }
    /** grow */
    public void func_190917_f(int n) { count += n; }
    /** shrink */
    public void func_190918_g(int n) { count -= n; }
    /** getMetadata */
    public int func_77960_j() { return meta; }
    /** getMaxStackSize */
    public int func_77976_d() { return item.func_77639_j(); }
    /** isStackable */
    public boolean func_77985_e() { return func_77976_d() > 1; }
    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, meta);
        if (tag != null) copy.tag = tag.func_74737_b();
        copy.customName = customName;
        return copy;
    }
    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound c) {
        c.func_74778_a("id", item.getRegistryName().toString());
        c.func_74774_a("Count", (byte) count);
        c.func_74777_a("Damage", (short) meta);
        if (tag != null) c.func_74782_a("tag", tag.func_74737_b());
        return c;
    }
    /** getUnlocalizedName */
    public String func_77977_a() { return item.func_77658_a(); }
    /** getDisplayName: the custom name, else the item's name in words */
    public String func_82833_r() {
        if (customName != null) return customName;
        // Unlike the game, which takes a custom name from the stack's tag and otherwise translates
        // the item's name, this stub uses customName, else the registry path, so iron_ingot gives
        // Iron ingot.
        String path = item.getRegistryName().getResourcePath().replace('_', ' ');
        return Character.toUpperCase(path.charAt(0)) + path.substring(1);
    }
    /** areItemsEqual */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return !a.func_190926_b() && !b.func_190926_b() && a.item == b.item && a.meta == b.meta;
    }
    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }
    @Override public String toString() { return func_190916_E() + "x" + item + "@" + meta; }
}
