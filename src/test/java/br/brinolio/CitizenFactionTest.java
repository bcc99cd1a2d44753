/*
 * Tests faction help, repair and faction contracts through a Canteiros trader opened with
 * canteiro(). Actions go through act(): 120 is help, 121 repair, 140 to 144 the contract steps.
 * The tests then check reputation from FactionApi, held items, wallet balance and
 * FactionContracts.state. The last test checks faction tagging of villagers and citizens,
 * reputation loss from hits, and that data survives logout, login and respawn.
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.entity.EntityTrader;

import java.util.UUID;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

/** Jobs: faction help and repair, faction contracts, and the faction rules of play. */
class CitizenFactionTest extends CitizenTest {
    /** A trader of the Canteiros (group 0, terra) at rank 2: supplies are 12 iron ingots. */
    private EntityTrader canteiro() {
        EntityTrader trader = spawn("mercador", EntityTrader.class);
        trader.configureResident(5L, "canteiros", "terra", 2, 0);
        // The right-click opens the dialogue, so act() has a screen nonce to send.
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        return trader;
    }
    private void give(ItemStack stack) { player.field_71071_by.field_70462_a.set(0, stack); }
    private int held() { return player.field_71071_by.field_70462_a.get(0).func_190916_E(); }
    private int reputation() { return FactionApi.reputation(player, "canteiros"); }

    @Test void helpOncePerDayAndRepairBelowZero() {
        EntityTrader trader = canteiro();
        give(new ItemStack(Items.field_151042_j, 13));
        // Help takes the 12 supplies out of 13 held, which leaves 1, and raises reputation from 0
        // to 5.
        act(120);
        assertEquals("Facção atualizada.", shop().func_74779_i("notice"));
        assertEquals(1, held());
        assertEquals(5, reputation());
        give(new ItemStack(Items.field_151042_j, 12));
        tick(4);
        // A second help on the same day is refused with the check notice.
        act(120);
        assertEquals("Confira reputação, materiais e intervalo de ajuda.", shop().func_74779_i("notice"));
        tick(4);
        // Repair at reputation 5 does nothing: the 12 held stay and reputation stays at 5.
        act(121);
        assertEquals(12, held());
        assertEquals(5, reputation());
        // 24000 ticks later help works again, and reputation goes to 10.
        tick(24000);
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        act(120);
        assertEquals(10, reputation());

        // 10 - 30 = -20. Repair then uses all 8 held and brings reputation back to 0.
        FactionApi.change(player, "canteiros", -30);
        give(new ItemStack(Items.field_151166_bC, 8));
        tick(4);
        act(121);
        assertEquals(0, reputation());
        assertEquals(0, held());
    }

    @Test void contractsAcceptCountPatrolKillsPayAndAbandon() {
        EntityTrader trader = canteiro();
        // Action 142 accepts the patrol, and the HUD shows it with progress "0 / 10".
        act(142);
        assertEquals("Contrato atualizado.", shop().func_74779_i("notice"));
        mc.func_147108_a(null);
        mc.render();
        assertTrue(mc.field_71466_p.drawn.contains("[Facção] Patrulha local"));
        assertTrue(mc.field_71466_p.drawn.contains("0 / 10"));
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        // Paying out before any kill credits nothing.
        act(143);
        assertEquals(0, Wallet.balance(Wallet.get(player)));
        for (int i = 0; i <= 10; i++) {
            EntityZombie zombie = new EntityZombie(world);
            // The first zombie, at x=300, dies far away and does not count, so progress stays 0.
            // Each later one, at x=10, adds 1, up to 10.
            zombie.func_70107_b(i == 0 ? 300 : 10, 64, 0);
            world.func_72838_d(zombie);
            zombie.func_70097_a(DamageSource.func_76365_a(player), 100);
            assertEquals(i, FactionContracts.state(player).func_74762_e("progress"));
        }
        mc.func_147108_a(null);
        tick(20);
        mc.render();
        assertTrue(mc.field_71466_p.drawn.contains("Concluída • receber no diário"));
        trader.func_184230_a(player, EnumHand.MAIN_HAND);
        act(143);
        // The payout credits 14, written as 6 + 4 * 2, takes reputation to 12 and clears the
        // contract's faction.
        assertEquals(6 + 4 * 2, Wallet.balance(Wallet.get(player)));
        assertEquals(12, reputation());
        assertTrue(FactionContracts.state(player).func_74779_i("faction").isEmpty());
        tick(4);
        act(142);
        tick(4);
        // After the patrol is accepted again, action 140 leaves the state's kind at 0, and action
        // 144 then clears the contract.
        act(140);
        assertEquals(0, FactionContracts.state(player).func_74762_e("kind"));
        tick(4);
        act(144);
        assertTrue(FactionContracts.state(player).func_74779_i("faction").isEmpty());

        tick(4);
        // The contract from action 141 needs reputation (+60 here) and ingots. The payout takes 6
        // of the 7 held and adds 6 + 4 * 2 + 8 to the earlier 14.
        act(141);
        FactionApi.change(player, "canteiros", 60);
        give(new ItemStack(Items.field_151042_j, 7));
        tick(4);
        act(143);
        assertEquals(1, held());
        assertEquals(14 + 6 + 4 * 2 + 8, Wallet.balance(Wallet.get(player)));
    }

    @Test void villagersCitizensRespawnLoginAndLogout() {
        EntityVillager villager = new EntityVillager(world);
        world.func_72838_d(villager);
        // A villager joining the world is tagged with the comunidades faction.
        assertEquals("comunidades", villager.getEntityData().func_74779_i("exoFaction"));
        villager.func_70097_a(DamageSource.func_76365_a(player), 1);
        player.field_71075_bZ.field_75098_d = true;
        villager.func_70097_a(DamageSource.func_76365_a(player), 1);
        player.field_71075_bZ.field_75098_d = false;
        // The two hits, one of them in creative mode, cost -15 in all. A hit on the Canteiros
        // trader costs that faction the same -15.
        assertEquals(-15, FactionApi.reputation(player, "comunidades"));
        EntityTrader trader = canteiro();
        trader.func_70097_a(DamageSource.func_76365_a(player), 1);
        assertEquals(-15, reputation());

        UUID nonce = new UUID(shop().func_74763_f("nonceA"), shop().func_74763_f("nonceB"));
        game.server.logout(player);
        NBTTagCompound quest = contract(1, 5, 0);
        quest.func_74778_a("title", "Teias de teste");
        // The wallet is changed while the player is logged out, and the nonce was saved before the
        // logout.
        activate(quest);
        game.server.login(player);
        // After login the old nonce is refused, so the topic stays 0, and the HUD shows the
        // contract set while offline.
        act(101, nonce);
        assertEquals(0, shop().func_74762_e("topic"));
        mc.func_147108_a(null);
        mc.render();
        assertTrue(mc.field_71466_p.drawn.contains("Teias de teste"));

        say("/exonpc saldo 77");
        EntityPlayerMP respawned = game.server.respawn(player);
        // A balance of 77 set by command survives respawn into a new player entity.
        assertEquals(77, Wallet.balance(Wallet.get(respawned)));
    }
}
