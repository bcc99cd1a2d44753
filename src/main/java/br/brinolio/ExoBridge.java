/*
 * Links wallet and contract state to the ExoServices API. register installs an economy callback
 * that credits wallets on the server thread and, when progression exists, a snapshot context.
 * deliver, called at login, first flushes queued journal rewards and then a pending quest reward
 * through completeMission. Failed deliveries leave their pending entries in place for a later
 * call.
 */
package br.brinolio;

import br.exoapi.ExoServices;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.apache.logging.log4j.LogManager;

/** Isolates optional dependency exposure from gameplay code. */
public final class ExoBridge {
    private ExoBridge() {}
    public static void register() {
        // A null player or a call off the server thread throws. A negative amount or a failed
        // credit returns false without syncing. A sync failure after a credit only logs, and the
        // credit stays.
        ExoServices.registerEconomy(1, (player, amount) -> {
            if (player == null || player.field_70170_p.field_72995_K || !player.func_71121_q().func_152345_ab())
                throw new IllegalStateException("Exo economy requires server thread");
            if (amount < 0L) return false;
            NBTTagCompound wallet = Wallet.get(player);
            if (!Wallet.credit(wallet, amount)) return false;
            try { Network.sync(player); } catch (RuntimeException sync) {
                LogManager.getLogger("Exo NPCs").warn("Wallet committed; sync will retry on the next interaction", sync);
            }
            return true;
        });
        if (available()) ExoServices.progression().registerContext("brinolio:economy", ExoBridge::snapshot);
    }
    public static NBTTagCompound snapshot(EntityPlayerMP player) {
        NBTTagCompound wallet = Wallet.get(player), tag = new NBTTagCompound();
        // The snapshot is a fresh tag with API version 1, the currency name and symbol, the
        // balance, and quest and contract counters read from the wallet.
        tag.func_74768_a("apiVersion", 1); tag.func_74778_a("currency", "coin"); tag.func_74778_a("currencySymbol", "₿");
        tag.func_74772_a("balance", Wallet.balance(wallet)); tag.func_74757_a("questAccepted", wallet.func_74767_n("accepted"));
        tag.func_74768_a("questProgress", Quest.progress(wallet)); tag.func_74757_a("questClaimed", wallet.func_74767_n("claimed"));
        tag.func_74768_a("activeQuests", Contracts.list(wallet, "active").func_74745_c());
        tag.func_74768_a("completedQuests", wallet.func_74762_e("completed"));
        return tag;
    }
    public static boolean available() { return ExoServices.progression() != null; }

    public static void deliver(EntityPlayerMP player) {
        deliverJournal(player);
        NBTTagCompound wallet = Wallet.get(player);
        // exoPending is cleared only after completeMission returns without throwing, so a failure
        // retries at the next delivery.
        if (!wallet.func_74767_n("exoPending")) return;
        if (!available()) return;
        try { ExoServices.progression().completeMission(player, Quest.RECEIPT, 100, 2);
            wallet.func_74757_a("exoPending", false);
        } catch (Exception pending) {
            LogManager.getLogger("Exo NPCs").warn("Recompensa Exo pendente; será tentada na próxima interação/entrada.", pending);
        }
    }

    private static void deliverJournal(EntityPlayerMP player) {
        NBTTagCompound wallet = Wallet.get(player); NBTTagList rewards = Contracts.list(wallet, "pendingRewards");
        if (!available()) return;
        // Always takes index 0 and removes it only after success. The first exception stops the
        // loop, leaving that reward and all later ones queued.
        while (rewards.func_74745_c() > 0) {
            NBTTagCompound reward = rewards.func_150305_b(0);
            try { ExoServices.progression().completeMission(player, reward.func_74779_i("id"), reward.func_74762_e("xp"),
                    reward.func_74762_e("karma")); rewards.func_74744_a(0); } catch (Exception unavailable) { break; }
        }
        wallet.func_74782_a("pendingRewards", rewards);
    }
}
