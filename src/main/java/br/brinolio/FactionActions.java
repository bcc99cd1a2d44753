/*
 * Ties each citizen's faction to a supply item and its Portuguese plural name, and carries out the
 * "help" exchange. The item is chosen from the faction's group and from the position of its
 * element in Factions.ELEMENTS. help either takes supplies for +5 reputation or takes the repair
 * payment to reset negative reputation. Its once-per-day cooldown lives in the player's Wallet
 * compound under "factionHelp_<faction>". Inventory changes are planned by InventoryPlan.take
 * first and only written back when the plan succeeds.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Faction-specific interactions and modest reputation repairs. */
public final class FactionActions {
    /**
     * Groups 1 and 2 each have a short table with a default item. Every other group uses the wider
     * table. An element missing from ELEMENTS gives index -1, which falls through to the last item
     * of whichever chain applies.
     */
    public static Item supply(EntityCitizen citizen) {
        Factions.Definition faction = Factions.get(citizen.identity().faction);
        int element = Arrays.asList(Factions.ELEMENTS).indexOf(faction.element);
        if (faction.group == 1) return element == 2 || element == 6 ? Items.field_151115_aP : element == 3
                ? Items.field_151034_e : element == 4 ? Items.field_151083_be : Items.field_151025_P;
        if (faction.group == 2) return element == 8 || element == 6 ? Items.field_151128_bU : element == 10
                ? Items.field_151043_k : element == 11 ? Items.field_151100_aR : Items.field_151137_ax;
        return element == 0 ? Items.field_151121_aF : element == 2 ? Items.field_151119_aD
                : element == 3 ? Item.func_150898_a(Blocks.field_150364_r) : element == 5 ? Items.field_151044_h
                : element == 7 ? Items.field_151137_ax : element == 9 ? Item.func_150898_a(Blocks.field_150338_P)
                : element == 10 ? Items.field_151043_k : element == 11 ? Items.field_151100_aR : Items.field_151042_j;
    }

    /**
     * Must list every item that supply can return. The final fallback, "cogumelos marrons", covers
     * the one block item that has no explicit test.
     */
    public static String supplyName(EntityCitizen citizen) {
        Item item = supply(citizen);
        return item == Items.field_151115_aP ? "peixes" : item == Items.field_151034_e ? "maçãs" : item == Items.field_151083_be
             ? "carnes assadas" : item == Items.field_151025_P ? "pães" : item == Items.field_151128_bU ? "quartzos"
             : item == Items.field_151043_k ? "ouros" : item == Items.field_151100_aR ? "lápis-lazúlis"
             : item == Items.field_151137_ax ? "redstones" : item == Items.field_151121_aF ? "papéis"
             : item == Items.field_151119_aD ? "argilas" : item == Items.field_151044_h ? "carvões"
             : item == Items.field_151042_j ? "ferros"
             : item == Item.func_150898_a(Blocks.field_150364_r) ? "troncos" : "cogumelos marrons";
    }

    /** Donates 8 + 2×rank materials, or pays 8 emeralds to reset negative standing to neutral. */
    public static boolean help(EntityPlayerMP player, EntityCitizen citizen, boolean breakRepair) {
        // The cooldown and the reset both use the world time of the server's dimension-0 world, so
        // every dimension shares one clock.
        String id = citizen.identity().faction;
        int reputation = Factions.reputation(player, id);
        NBTTagCompound persisted = Wallet.get(player);
        String key = "factionHelp_" + id;
        long day = player.func_184102_h().func_71218_a(0).func_82737_E();
        // Repair is refused unless reputation is negative. Donation is refused while reputation is
        // negative, or while a stored timestamp is still in the future. A missing key means there
        // is no cooldown.
        if (breakRepair && reputation >= 0 || !breakRepair && reputation < 0
                || !breakRepair && persisted.func_74764_b(key) && day < persisted.func_74763_f(key)) return false;

        // Donation count is 8 + 2×rank, so a rank-2 citizen asks for 12. The item that supplyName
        // calls lápis-lazúlis is requested with metadata 4, and every other item with 0.
        ItemStack stock = new ItemStack(breakRepair ? Items.field_151166_bC : supply(citizen),
                breakRepair ? 8 : 8 + citizen.identity().rank * 2,
                !breakRepair && supply(citizen) == Items.field_151100_aR ? 4 : 0);
        // A null plan aborts before anything is touched. Otherwise the returned list is copied
        // slot by slot over the main inventory.
        List<ItemStack> inventory = InventoryPlan.take(player.field_71071_by.field_70462_a, stock);
        if (inventory == null) return false;
        for (int i = 0; i < inventory.size(); i++) player.field_71071_by.field_70462_a.set(i, inventory.get(i));
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();

        // Repair sets reputation to exactly 0, however negative it was. Donation adds 5 and blocks
        // the next donation to this faction for 24000 ticks.
        if (breakRepair) Factions.set(player, id, 0);
        else {
            Factions.change(player, id, 5);
            persisted.func_74772_a(key, day + 24_000L);
        }
        return true;
    }

    /**
     * Repeats the 8 + 2×rank count and the +5 reward from help, so both must change together.
     */
    public static String requirement(EntityCitizen citizen) {
        return (8 + citizen.identity().rank * 2) + " " + supplyName(citizen)
                + "; +5 reputação; uma entrega por dia/facção";
    }
}
