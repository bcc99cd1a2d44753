/*
 * Tests citizen dialogue and trade through the open GuiNpcShop, read with shop(). Actions go
 * through act() with the screen nonce: 0 and 1 pick an offer, and 100 to 103 a topic. The tests
 * check dialogue fields per citizen word, refused openings, buying and selling against balance,
 * inventory and stock, and restock after a day. They also check that stale, foreign-nonce,
 * other-dimension, hasty and late actions are ignored, and that distance, blocked sight or removal
 * closes the screen.
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityTrader;

import java.util.UUID;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

/** Jobs: citizen dialogue, and trade with its refusals. */
class CitizenTradeTest extends CitizenTest {
    /**
     * One notice covers every refused trade: short balance, full inventory or no stock.
     */
    private static final String REFUSED = "Confira saldo, espaço e estoque disponível.";

    @Test void rightClickOpensTheDialogueOfEachCitizen() {
        for (String word : new String[]{"mercador", "cambista", "morador", "artesao", "boticario", "defensor"}) {
            EntityCitizen citizen = spawn(word, EntityCitizen.class);
            // The screen is closed before each right-click, so the next view belongs to this
            // citizen. The citizen is removed afterwards so that the next spawn is the last
            // entity.
            mc.func_147108_a(null);
            assertTrue(citizen.func_184230_a(player, EnumHand.MAIN_HAND));
            NBTTagCompound view = shop();
            assertEquals(citizen.func_95999_t(), view.func_74779_i("name"), word);
            assertEquals(Factions.get(citizen.identity().faction).name, view.func_74779_i("faction"));
            assertEquals(citizen.title(), view.func_74779_i("profession"));
            assertTrue(view.func_74779_i("dialogue").startsWith("Sou " + citizen.func_95999_t() + ", da facção "), view.func_74779_i("dialogue"));
            world.func_72900_e(citizen);
        }
        say("/exonpc saldo 1000");
        EntityTrader trader = spawn("mercador", EntityTrader.class);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        assertEquals(1000, shop().func_74763_f("balance"));
        NBTTagCompound offer = shop().func_150295_c("offers", 10).func_150305_b(0);
        assertTrue(offer.func_74762_e("price") > 0 && offer.func_74762_e("stock") > 0 && offer.func_74767_n("enabled"), offer.toString());
        String[] seen = new String[4];
        for (int topic = 0; topic < 4; topic++) {
            // The 4-tick gap keeps each topic action from being dropped as hasty. Each topic must
            // give a dialogue different from all earlier ones.
            tick(4);
            act(100 + topic);
            assertEquals(topic, shop().func_74762_e("topic"));
            seen[topic] = shop().func_74779_i("dialogue");
            for (int other = 0; other < topic; other++) assertTrue(!seen[other].equals(seen[topic]), seen[topic]);
        }

        mc.func_147108_a(null);
        // An off-hand click, a click in spectator mode and a click on a dead trader each leave the
        // closed screen closed.
        trader.func_184230_a(player, EnumHand.OFF_HAND);
        player.setSpectator(true);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        player.setSpectator(false);
        trader.func_70106_y();
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        assertNull(mc.field_71462_r);
    }

    @Test void buyingAndSellingMoveMoneyItemsAndStock() {
        EntityTrader trader = spawn("mercador", EntityTrader.class);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        NBTTagCompound offer = shop().func_150295_c("offers", 10).func_150305_b(0);
        int price = offer.func_74762_e("price"), stock = offer.func_74762_e("stock");
        ItemStack goods = new ItemStack(offer.func_74775_l("item"));
        // The balance equals the price exactly, so the purchase leaves 0.
        say("/exonpc saldo " + price);
        act(0);
        assertEquals("Troca concluída.", shop().func_74779_i("notice"));
        assertEquals(0, Wallet.balance(Wallet.get(player)));
        assertEquals(stock - 1, shop().func_150295_c("offers", 10).func_150305_b(0).func_74762_e("stock"));
        ItemStack bought = player.field_71071_by.field_70462_a.get(0);
        assertEquals(trader.stock().func_150295_c("offers", 10).func_150305_b(0).func_74775_l("item").func_74779_i("id"), bought.func_77973_b().getRegistryName().toString());
        int count = bought.func_190916_E();
        assertTrue(count > 0);

        tick(4);
        // A second purchase with 0 is refused.
        act(0);
        assertEquals(REFUSED, shop().func_74779_i("notice"));
        say("/exonpc saldo 1000");
        // All 36 main slots are filled with full stacks, so the purchase is refused even with
        // 1000, and neither the balance nor the stock changes.
        for (int slot = 0; slot < 36; slot++) player.field_71071_by.field_70462_a.set(slot, new ItemStack(Blocks.field_150346_d, 64));
        tick(4);
        act(0);
        assertEquals(REFUSED, shop().func_74779_i("notice"));
        assertEquals(1000, Wallet.balance(Wallet.get(player)));
        assertEquals(stock - 1, shop().func_150295_c("offers", 10).func_150305_b(0).func_74762_e("stock"));

        // After 24000 ticks, reopening shows the offer's stock restored.
        tick(24000);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        assertEquals(stock, shop().func_150295_c("offers", 10).func_150305_b(0).func_74762_e("stock"));

        player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151166_bC, 1));
        EntityBroker broker = spawn("cambista", EntityBroker.class);
        broker.func_184230_a(player, EnumHand.MAIN_HAND);
        NBTTagCompound sell = shop().func_150295_c("offers", 10).func_150305_b(1);
        assertTrue(sell.func_74767_n("selling"));
        // Offer 1 of the broker buys from the player: the one held item goes, and its price is
        // added to 1000.
        act(1);
        assertEquals(1000 + sell.func_74762_e("price"), Wallet.balance(Wallet.get(player)));
        assertTrue(player.field_71071_by.field_70462_a.get(0).func_190926_b());
    }

    @Test void staleForeignLateAndHastyActionsAreIgnored() {
        EntityTrader trader = spawn("mercador", EntityTrader.class);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        // Taken from the first opening. Reopening issues a new nonce, so this one and a random
        // UUID are both refused and the topic stays 0.
        UUID stale = new UUID(shop().func_74763_f("nonceA"), shop().func_74763_f("nonceB"));
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        act(101, stale);
        act(101, UUID.randomUUID());
        assertEquals(0, shop().func_74762_e("topic"));
        act(101);
        // Sent right after 101 with no tick between, so it is ignored as hasty and the topic stays
        // 1.
        act(102);
        assertEquals(1, shop().func_74762_e("topic"));
        tick(4);
        // An action from another dimension is ignored.
        player.field_71093_bK = -1;
        act(102);
        player.field_71093_bK = 0;
        assertEquals(1, shop().func_74762_e("topic"));
        // At 1200 ticks after opening an action still counts, and topic becomes 2. One sent 4
        // ticks later is ignored, so the topic stays 2.
        tick(1196);
        act(102);
        assertEquals(2, shop().func_74762_e("topic"));
        tick(4);
        act(103);
        assertEquals(2, shop().func_74762_e("topic"));
    }

    @Test void distanceSightAndRemovalEndTheDialogue() {
        EntityTrader trader = spawn("mercador", EntityTrader.class);
        // 8.5 blocks away the click opens nothing. At 6 blocks, a wall three blocks high placed 3
        // blocks away blocks sight, and the screen stays closed.
        player.func_70107_b(trader.field_70165_t + 8.5, trader.field_70163_u, trader.field_70161_v);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        assertNull(mc.field_71462_r);
        player.func_70107_b(trader.field_70165_t + 6, trader.field_70163_u, trader.field_70161_v);
        for (int y = 64; y < 67; y++) world.func_180501_a(new BlockPos(trader.field_70165_t + 3, y, trader.field_70161_v), Blocks.field_150348_b.func_176223_P(), 3);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        assertNull(mc.field_71462_r);

        for (int y = 64; y < 67; y++) world.func_175698_g(new BlockPos(trader.field_70165_t + 3, y, trader.field_70161_v));
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        // Once opened with a clear view, moving to 9 blocks and acting closes the screen.
        player.func_70107_b(trader.field_70165_t + 9, trader.field_70163_u, trader.field_70161_v);
        act(101);
        assertNull(mc.field_71462_r);

        player.func_70107_b(trader.field_70165_t + 1, trader.field_70163_u, trader.field_70161_v);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        // Removing the trader from the world and then acting also closes the screen.
        world.func_72900_e(trader);
        act(101);
        assertNull(mc.field_71462_r);
    }
}
