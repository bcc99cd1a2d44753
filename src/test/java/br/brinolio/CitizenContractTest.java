/*
 * Tests the contract board through the shared CitizenTest harness. Contracts are built with
 * contract() and placed in the player's wallet with activate(), or merged into an offer, and
 * actions go out through act() with the open screen's nonce. The tests cover accepting, claiming
 * and abandoning with their notices, and how kills, block breaks, crafting, movement and held
 * items raise each template's progress. They also check that claimed rewards wait in
 * pendingRewards until the progression service takes them. A tick(4) comes before most repeated
 * act() calls, because an action sent right after another is ignored as hasty (see
 * CitizenTradeTest).
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;
import br.exoapi.ExoServices;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

/** Jobs: the contract board, progress from play, and Exo reward delivery. */
class CitizenContractTest extends CitizenTest {
    /**
     * Replaces slot 0 instead of adding to it, so the held count is exact: in the board test 4
     * items fall short of goal 5, and 8 complete it and leave 3.
     */
    private void give(int count) { player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151042_j, count)); }
    private String notice() { return view().func_74779_i("notice"); }
    /**
     * Hits for 1000 with a player damage source, so the death is credited to the player and the
     * contract events fire.
     */
    private void kill(EntityLiving mob) { world.func_72838_d(mob); mob.func_70097_a(DamageSource.func_76365_a(player), 1000); }

    @Test void boardAcceptsClaimsAndAbandons() {
        // A wallet already marked accepted, with a spider count of 2, shows up in the journal as
        // an active teias_da_mata contract whose progress is that count.
        Wallet.get(player).func_74757_a("accepted", true);
        Wallet.get(player).func_74768_a("spiders", 2);
        say("/exonpc carteira");
        assertEquals("brinolio:teias_da_mata", list("active").func_150305_b(0).func_74779_i("id"));
        assertEquals(2, list("active").func_150305_b(0).func_74762_e("progress"));
        // Template 8 with goal 5 and progress 0, merged into the first offer so that each accept
        // (-200) takes this contract.
        NBTTagCompound iron = contract(8, 5, 0);
        list("offers").func_150305_b(0).func_179237_a(iron);
        tick(4);
        // Active goes from 1 to 2. After the next accept there are 3, and the accept after that is
        // refused at the three-contract limit, which leaves 6 offers.
        act(-200);
        assertEquals("Missão aceita. Acompanhe o progresso na tela.", notice());
        tick(4);
        act(-200);
        tick(4);
        act(-200);
        assertEquals("Limite de três missões ou requisitos não atendidos.", notice());
        assertEquals(3, list("active").func_74745_c());
        assertEquals(6, list("offers").func_74745_c());

        tick(4);
        give(4);
        // Going by the slots, claims use -300 plus the active slot, so -301 is the iron contract
        // at slot 1; with 4 held it is refused.
        act(-301);
        assertEquals("Objetivo incompleto ou carteira cheia.", notice());
        give(8);
        tick(4);
        act(-301);
        assertEquals("Missão concluída! Saldo creditado.", notice());
        // The claim takes goal 5 out of the 8 held, which leaves 3. The balance was 0, so it now
        // equals the reward.
        assertEquals(3, player.field_71071_by.field_70462_a.get(0).func_190916_E());
        assertEquals(iron.func_74762_e("reward"), Wallet.balance(Wallet.get(player)));
        // No progression service is registered here, so the claimed contract stays queued in
        // pendingRewards.
        assertEquals(iron.func_74779_i("id"), list("pendingRewards").func_150305_b(0).func_74779_i("id"));
        assertEquals(1, Wallet.get(player).func_74762_e("completed"));

        // Kept before the abandon, because every answered action brings a new nonce; the -400 sent
        // with this old one is ignored and active stays at 1.
        UUID old = new UUID(view().func_74763_f("nonceA"), view().func_74763_f("nonceB"));
        tick(4);
        act(-401);
        assertEquals("Missão abandonada, sem recompensa.", notice());
        tick(4);
        act(-400, old);
        assertEquals(1, list("active").func_74745_c());

        // Each rule is placed on the first offer in turn. A required level of 99 or a foreign
        // affinity gets the same refusal notice, and rule[0] names the failing case.
        for (String[] rule : new String[][]{{"minLevel", "99"}, {"affinity", "dark"}}) {
            NBTTagCompound offer = list("offers").func_150305_b(0);
            if (rule[0].equals("minLevel")) offer.func_74768_a("minLevel", 99); else offer.func_74778_a("affinity", rule[1]);
            tick(4);
            act(-200);
            assertEquals("Limite de três missões ou requisitos não atendidos.", notice(), rule[0]);
        }
        assertEquals(1, list("active").func_74745_c());
    }

    private int progress(int slot) { return list("active").func_150305_b(slot).func_74762_e("progress"); }

    @Test void playAdvancesTheMatchingContracts() {
        // Eight templates in slot order, with goals far above what the play below reaches, so none
        // completes and none leaves the list.
        activate(contract(1, 101, 0), contract(0, 102, 0), contract(2, 103, 0), contract(9, 104, 0), contract(10, 105, 0),
                contract(11, 106, 0), contract(12, 107, 0), contract(4, 300, 0));
        kill(new EntitySpider(world));
        tick(20);
        mc.render();
        // The HUD draws progress over goal, so one spider kill shows as "1 / 101" on the
        // template-1 contract.
        assertTrue(mc.field_71466_p.drawn.contains("1 / 101"), mc.field_71466_p.drawn.toString());
        kill(new EntityZombie(world));
        kill(new EntityWeaver(world));
        player.field_71075_bZ.field_75098_d = true;
        kill(new EntityWanderer(world));
        player.field_71075_bZ.field_75098_d = false;
        // Four kills, the wanderer killed in creative mode, together credit exactly
        // Settings.killBronze.
        assertEquals(Settings.killBronze, Wallet.balance(Wallet.get(player)));

        // Only the first of the three broken positions holds ore.
        world.func_180501_a(new BlockPos(3, 50, 3), Blocks.IRON_ORE.func_176223_P(), 3);
        for (BlockPos pos : new BlockPos[]{new BlockPos(3, 50, 3), new BlockPos(4, 50, 4), new BlockPos(4, 61, 4)}) game.server.breakBlock(player, pos);
        game.server.craft(player, new ItemStack(Items.field_151025_P));
        game.server.craft(player, new ItemStack(Blocks.field_150478_aa, 4));

        player.func_70031_b(true);
        tick(20);
        // Sprinting moves of +5.6, +5.6 and +13 along x, then +2 with a rise of 4, with 20 ticks
        // after each so that each move is sampled.
        for (double[] step : new double[][]{{5.6, 0}, {5.6, 0}, {13, 0}, {2, 4}}) {
            player.func_70107_b(player.field_70165_t + step[0], player.field_70163_u + step[1], player.field_70161_v);
            tick(20);
        }
        player.func_70031_b(false);
        int[] expected = {2, 4, 2, 1, 1, 4, 1, 11};
        // Progress per slot in activation order; a failing check names the contract's model.
        for (int slot = 0; slot < expected.length; slot++) assertEquals(expected[slot], progress(slot), list("active").func_150305_b(slot).func_74779_i("model"));

        // Template 8 counts what is held, not events: holding 2 shows "2 / 108" after a tick.
        activate(contract(8, 108, 0));
        give(2);
        tick(20);
        mc.render();
        assertTrue(mc.field_71466_p.drawn.contains("2 / 108"), mc.field_71466_p.drawn.toString());
    }

    /** A progression service that refuses every mission while failing. */
    static class Flaky extends ExoServices.Missions {
        boolean failing = true;
        @Override public void completeMission(EntityPlayerMP player, String id, int xp, int karma) {
            if (failing) throw new IllegalStateException("offline");
            super.completeMission(player, id, xp, karma);
        }
    }

    @Test void claimedRewardsReachTheProgressionServiceInOrder() {
        Flaky service = new Flaky();
        ExoServices.registerProgression(service);
        say("/exonpc carteira");
        // Each contract's progress equals its goal (3, 4, 5), so each can be claimed at once.
        NBTTagCompound a = contract(1, 3, 3), b = contract(0, 4, 4), c = contract(9, 5, 5);
        activate(a, b, c);
        for (int i = 0; i < 2; i++) {
            tick(4);
            // Claims slot 0 twice: once a is removed, b moves up to slot 0.
            act(-300);
        }
        assertEquals(2, list("pendingRewards").func_74745_c());
        assertTrue(service.completed.isEmpty());
        service.failing = false;
        game.server.logout(player);
        // Logging in again retries the queued rewards, now delivered in claim order with karma=0.
        game.server.login(player);
        assertEquals(Arrays.asList("Player " + a.func_74779_i("id") + " xp=" + a.func_74762_e("xp") + " karma=0",
                "Player " + b.func_74779_i("id") + " xp=" + b.func_74762_e("xp") + " karma=0"), service.completed);
        assertEquals(0, list("pendingRewards").func_74745_c());
        say("/exonpc carteira");
        tick(4);
        // With the service up, the claim is delivered at once and nothing is queued.
        act(-300);
        assertEquals(3, service.completed.size());
        assertTrue(service.completed.get(2).contains(c.func_74779_i("id")));
        assertEquals(0, list("pendingRewards").func_74745_c());
    }
}
