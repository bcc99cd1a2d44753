/*
 * Tracks an optional spider hunt inside a caller-supplied NBT compound using the flags accepted
 * and claimed, the counter spiders and a payout through Wallet. The intended order is accept, then
 * kill for each spider, then claim.
 */
package br.brinolio;

import net.minecraft.nbt.NBTTagCompound;

/** Missão opcional de caçar 4 aranhas. */
public final class Quest {
    public static final int GOAL = 4;
    public static final int REWARD = 12;
    public static final String RECEIPT = "brinolio:teias_da_mata";

    private Quest() {}

    public static int progress(NBTTagCompound quest) {
        // Clamps the stored counter to 0..4, so 7 reads as 4 and -2 as 0.
        return Math.max(0, Math.min(GOAL, quest.func_74762_e("spiders")));
    }

    public static boolean accept(NBTTagCompound quest) {
        // Accepting succeeds once per compound; after a claim it can never be accepted again.
        if (quest.func_74767_n("accepted") || quest.func_74767_n("claimed")) return false;
        quest.func_74757_a("accepted", true);
        return true;
    }

    public static void kill(NBTTagCompound quest) {
        if (quest.func_74767_n("accepted") && !quest.func_74767_n("claimed")) {
            // Ignored before acceptance and after claiming; the counter stops at 4.
            quest.func_74768_a("spiders", Math.min(GOAL, progress(quest) + 1));
        }
    }

    public static boolean claim(NBTTagCompound quest) {
        if (!quest.func_74767_n("accepted") || quest.func_74767_n("claimed")
                || progress(quest) < GOAL || !Wallet.canCredit(quest, REWARD)) return false;
        quest.func_74757_a("claimed", true);
        Wallet.credit(quest, REWARD);
        quest.func_74757_a("exoPending", true);
        return true;
    }
}
