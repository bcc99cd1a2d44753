// Stand-in for the game's player inventory: the 36 main slots.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);

    /** markDirty: nothing is saved or sent from the stand-in inventory */
    public void func_70296_d() {}
    /** addItemStackToInventory: merges into matching stacks, then empty slots; the stack keeps what did not fit */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++)
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack slot = field_70462_a.get(i);
                if (pass == 0 && ItemStack.func_179545_c(slot, stack) && ItemStack.func_77970_a(slot, stack)) {
                    int moved = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                    if (moved > 0) { slot.func_190917_f(moved); stack.func_190918_g(moved); }
                } else if (pass == 1 && slot.func_190926_b()) {
                    field_70462_a.set(i, stack.func_77946_l());
                    stack.func_190920_e(0);
                }
            }
        return stack.func_190926_b();
    }
}
