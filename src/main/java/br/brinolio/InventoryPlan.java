/*
 * Plans inventory changes on copies of the slot list, leaving the caller's stacks untouched. It
 * returns the changed copy, or null when the whole request cannot be met.
 */
package br.brinolio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class InventoryPlan {
    private InventoryPlan() {}
    public static List<ItemStack> insert(List<ItemStack> slots, ItemStack input) {
        List<ItemStack> copy = copy(slots); ItemStack stack = input.func_77946_l();
        // The first pass tops up matching non-empty slots to the lower of 64 and the slot's limit,
        // and the second pass places the rest into empty slots. For example, 70 items and one
        // matching slot holding 60 of 64: 4 move in, then one empty slot gets 64 and another gets
        // 2.
        for (int i=0; i<copy.size() && !stack.func_190926_b(); i++) { ItemStack slot=copy.get(i); if(!slot.func_190926_b()&&slot.func_77985_e()&&ItemStack.func_179545_c(slot,stack)&&ItemStack.func_77970_a(slot,stack)) { int move=Math.min(stack.func_190916_E(), Math.max(0,Math.min(64,slot.func_77976_d())-slot.func_190916_E())); slot.func_190917_f(move); stack.func_190918_g(move);} }
        for (int i=0; i<copy.size() && !stack.func_190926_b(); i++) if(copy.get(i).func_190926_b()) { int move=Math.min(stack.func_190916_E(), Math.min(64,stack.func_77976_d())); ItemStack put=stack.func_77946_l(); put.func_190920_e(move); copy.set(i,put); stack.func_190918_g(move); }
        return stack.func_190926_b()?copy:null;
    }
    public static List<ItemStack> take(List<ItemStack> slots, ItemStack wanted) {
        List<ItemStack> copy = copy(slots); int remaining=wanted.func_190916_E();
        // Matching slots are drained in list order until the wanted count is met; if they run out
        // first, the result is null.
        for(ItemStack slot:copy) if(!slot.func_190926_b()&&ItemStack.func_179545_c(slot,wanted)&&ItemStack.func_77970_a(slot,wanted)) { int move=Math.min(remaining,slot.func_190916_E()); slot.func_190918_g(move); remaining-=move; if(remaining==0)return copy; }
        return null;
    }
    private static List<ItemStack> copy(List<ItemStack> slots){List<ItemStack>copy=new ArrayList<>();for(ItemStack stack:slots)copy.add(stack.func_77946_l());return copy;}
}
