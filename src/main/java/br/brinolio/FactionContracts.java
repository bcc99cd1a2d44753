/*
 * Manages one active faction contract per player, stored as the "factionContract" compound in the
 * player's Wallet data. accept fills that compound. advance counts qualifying kills for patrols
 * (kind 2). claim checks items or kill progress, pays currency, adds reputation, starts a one-day
 * cooldown for that faction and kind, and clears the contract. abandon clears it without any
 * cooldown. offers and description turn the same state into UI entries and text.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/** Player-faction work agreements that pay currency and reputation. */
public final class FactionContracts {
    public static NBTTagCompound state(EntityPlayer player) {
        NBTTagCompound root = Wallet.get(player);
        // The type id 10 is the NBT compound type. The empty compound is created when the key is
        // missing or holds another type, so callers always get a writable compound.
        if (!root.func_150297_b("factionContract", 10)) root.func_74782_a("factionContract", new NBTTagCompound());
        return root.func_74775_l("factionContract");
    }

    public static long time(EntityPlayer player) {
        MinecraftServer server = player.func_184102_h();
        // Uses the server's dimension-0 time, so cooldowns match across dimensions. When there is
        // no server reference, it falls back to the player's own world.
        return server == null ? player.field_70170_p.func_82737_E() : server.func_71218_a(0).func_82737_E();
    }

    public static int goal(int kind, int rank) {
        // Kind 2 (patrol) needs 6 + 2×rank kills, so rank 3 needs 12. Kind 1 needs 4 + rank items.
        // Kind 0 and any other value need 8 + 2×rank.
        return kind == 2 ? 6 + rank * 2 : kind == 1 ? 4 + rank : 8 + rank * 2;
    }

    public static int reward(int kind) { return kind == 2 ? 12 : kind == 1 ? 10 : 8; }

    /**
     * Supply contracts reuse the help item. Craft-material contracts pick only by faction group,
     * with group 2 and any higher group sharing the last item.
     */
    public static Item material(EntityCitizen citizen, int kind) {
        if (kind == 0) return FactionActions.supply(citizen);
        Factions.Definition faction = Factions.get(citizen.identity().faction);
        return faction.group == 0 ? Items.field_151042_j : faction.group == 1 ? Items.field_151121_aF : Items.field_151128_bU;
    }

    public static String name(int kind) {
        return kind == 0 ? "Abastecimento" : kind == 1 ? "Materiais de ofício" : "Patrulha local";
    }

    public static boolean accept(EntityPlayerMP player, EntityCitizen citizen, int kind) {
        // Rejects an out-of-range kind, negative reputation, or an existing contract of any
        // faction. Only one contract can be held at a time.
        if (kind < 0 || kind > 2 || Factions.reputation(player, citizen.identity().faction) < 0
                || !state(player).func_74779_i("faction").isEmpty()) return false;
        String faction = citizen.identity().faction;
        // A missing cooldown key reads as 0, so a first contract is always allowed.
        if (time(player) < Wallet.get(player).func_74763_f("contractReady_" + faction + "_" + kind)) return false;
        NBTTagCompound root = state(player);
        root.func_74778_a("faction", faction);
        root.func_74768_a("kind", kind);
        root.func_74768_a("rank", citizen.identity().rank);
        root.func_74768_a("goal", goal(kind, citizen.identity().rank));
        root.func_74768_a("progress", 0);
        root.func_74768_a("dimension", player.field_71093_bK);
        // The home position is packed into one long, and advance unpacks it with
        // BlockPos.func_177969_a for the 256-block check.
        root.func_74772_a("home", citizen.func_180425_c().func_177986_g());
        // Patrols store no item. Claim goes by progress instead.
        if (kind < 2) {
            root.func_74778_a("item", material(citizen, kind).getRegistryName().toString());
            // Uses the same metadata-4 rule as FactionActions.help, so claim takes the same stack
            // variant that was promised.
            root.func_74768_a("meta", material(citizen, kind) == Items.field_151100_aR ? 4 : 0);
            root.func_74778_a("itemName", kind == 0 ? FactionActions.supplyName(citizen)
                    : material(citizen, kind) == Items.field_151042_j ? "ferros"
                    : material(citizen, kind) == Items.field_151121_aF ? "papéis" : "quartzos");
        }
        return true;
    }

    /**
     * Counts a kill only if all of these hold: the contract is a patrol, the player flags pass,
     * and player, victim and contract share one dimension. The victim must be an IMob, must not be
     * tagged exoSummoned, and must not belong to the contract's own faction. It must also lie
     * within 256 blocks of the stored home, compared as squared distance against 65536.
     */
    public static boolean advance(EntityPlayerMP player, EntityLivingBase victim) {
        NBTTagCompound root = state(player);
        if (player.func_175149_v() || player.field_71075_bZ.field_75098_d || root.func_74779_i("faction").isEmpty()
                || root.func_74762_e("kind") != 2 || player.field_71093_bK != root.func_74762_e("dimension")
                || victim.field_71093_bK != player.field_71093_bK || !(victim instanceof IMob)
                || victim.getEntityData().func_74767_n("exoSummoned")
                || root.func_74779_i("faction").equals(victim.getEntityData().func_74779_i("exoFaction"))
                || victim.func_174818_b(BlockPos.func_177969_a(root.func_74763_f("home"))) > 256 * 256) return false;
        int progress = root.func_74762_e("progress");
        // Progress stops at the goal, so extra kills are ignored.
        if (progress >= root.func_74762_e("goal")) return false;
        root.func_74768_a("progress", progress + 1);
        return true;
    }

    /**
     * Every check runs before anything changes: items are planned, then wallet capacity is tested.
     * A refusal therefore leaves the inventory, wallet and contract as they were.
     */
    public static boolean claim(EntityPlayerMP player, EntityCitizen citizen) {
        NBTTagCompound root = state(player);
        String faction = root.func_74779_i("faction");
        if (!faction.equals(citizen.identity().faction) || faction.isEmpty()
                || Factions.reputation(player, faction) < 0) return false;
        int kind = root.func_74762_e("kind");
        int goal = root.func_74762_e("goal");
        List<ItemStack> inventory = null;
        if (kind == 2) {
            if (root.func_74762_e("progress") < goal) return false;
        } else {
            // The item is found again by its saved registry name. An unknown name returns null and
            // blocks the claim.
            Item item = Item.func_111206_d(root.func_74779_i("item"));
            if (item == null) return false;
            inventory = InventoryPlan.take(player.field_71071_by.field_70462_a,
                    new ItemStack(item, goal, root.func_74762_e("meta")));
            if (inventory == null) return false;
        }
        // Payment is 6 + 4×rank, plus 8 at reputation 60 or more. For example, rank 2 at
        // reputation 70 pays 6 + 8 + 8 = 22.
        long payment = 6L + root.func_74762_e("rank") * 4L
                + (Factions.reputation(player, faction) >= 60 ? 8 : 0);
        if (!Wallet.canCredit(Wallet.get(player), payment)) return false;
        if (inventory != null) {
            for (int i = 0; i < inventory.size(); i++) player.field_71071_by.field_70462_a.set(i, inventory.get(i));
            player.field_71071_by.func_70296_d();
            player.field_71069_bz.func_75142_b();
        }
        Wallet.credit(Wallet.get(player), payment);
        Factions.change(player, faction, reward(kind));
        // The cooldown key joins faction and kind, so other kinds and factions stay available.
        Wallet.get(player).func_74772_a("contractReady_" + faction + "_" + kind, time(player) + 24_000L);
        // Replacing the compound clears the contract. state() hands out a fresh empty one the next
        // time it is called.
        Wallet.get(player).func_74782_a("factionContract", new NBTTagCompound());
        return true;
    }

    /**
     * Abandoning sets no cooldown, so a new contract can be accepted at once.
     */
    public static boolean abandon(EntityPlayer player) {
        if (state(player).func_74779_i("faction").isEmpty()) return false;
        Wallet.get(player).func_74782_a("factionContract", new NBTTagCompound());
        return true;
    }

    public static String description(EntityPlayer player, String factionId) {
        NBTTagCompound root = state(player);
        // Shows the active contract only to the faction that issued it. Every other faction gets
        // the generic text.
        if (!root.func_74779_i("faction").equals(factionId))
            return "Contratos: abastecimento, materiais de ofício ou patrulha. Combine um por vez com um morador.";
        String objective = root.func_74762_e("kind") == 2
                ? root.func_74762_e("progress") + " / " + root.func_74762_e("goal")
                  + " hostis a até 256 blocos do representante"
                : root.func_74762_e("goal") + " × " + root.func_74779_i("itemName");
        return "Contrato ativo: " + name(root.func_74762_e("kind")) + ". Objetivo: " + objective
                + ". Recompensa: +" + reward(root.func_74762_e("kind"))
                + " reputação e Moeda. Receba com alguém da mesma facção.";
    }

    public static NBTTagList offers(EntityPlayer player, EntityCitizen citizen) {
        NBTTagList out = new NBTTagList();
        for (int kind = 0; kind < 3; kind++) {
            NBTTagCompound entry = new NBTTagCompound();
            // The ids 140 to 142 carry the kind as id − 140.
            entry.func_74768_a("id", 140 + kind);
            entry.func_74778_a("label", name(kind));
            entry.func_74778_a("detail", kind == 2
                    ? "Derrote " + goal(kind, citizen.identity().rank) + " hostis a até 256 blocos daqui."
                    : "Entregue " + goal(kind, citizen.identity().rank) + " × "
                    + (kind == 0 ? FactionActions.supplyName(citizen)
                    : material(citizen, kind) == Items.field_151042_j ? "ferros"
                    : material(citizen, kind) == Items.field_151121_aF ? "papéis" : "quartzos") + ".");
            entry.func_74768_a("reputation", reward(kind));
            // Mirrors accept's reputation, single-contract and cooldown checks, so a disabled
            // entry is one that accept would refuse.
            entry.func_74757_a("enabled", Factions.reputation(player, citizen.identity().faction) >= 0
                    && state(player).func_74779_i("faction").isEmpty()
                    && time(player) >= Wallet.get(player).func_74763_f("contractReady_"
                        + citizen.identity().faction + "_" + kind));
            out.func_74742_a(entry);
        }
        return out;
    }
}
