/*
 * Tests run the Example host by chat commands and "tick N" steps, place defenders, zombies,
 * weavers and wanderers straight into the world, and check targets, health, spawn counts and saved
 * data. Each test gets a new host in start. stop resets the static Settings fields that tests
 * change and clears the exomod loaded flag, because these outlive the host. Among the helpers,
 * defender spawns a configured defender through Huts.spawn, zombie makes a lasting foe, hold keeps
 * a defender and its foe at a fixed gap, and untilTarget ticks until a mob picks a target.
 */
package br.brinolio.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.CombatLink;
import br.brinolio.DefenderSkills;
import br.brinolio.Factions;
import br.brinolio.Settings;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;

import br.exomod.events.ExoEvents;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import host.Example;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Village defenders, their combat and the colony alert of weavers and wanderers. */
class WorldDefendersTest {
    Example game;
    EntityPlayerMP player;
    World world;

    @BeforeEach void start() throws Exception { game = new Example(new File("target/test-config")); player = game.player; world = player.field_70170_p; }
    @AfterEach void stop() throws Exception {
        Loader.setLoaded("exomod", false);
        // Settings fields are static and survive the host, so each one a test sets is put back to
        // a fixed value here, before the host stops.
        Settings.guardsPerVillage = 1; Settings.defenderSkills = true; Settings.defenderInheritedSkills = true; Settings.groupLimit = 8;
        game.stop();
    }

    /**
     * Chat is cleared first, so the joined result holds only this command's replies, one per line.
     */
    private String say(String line) { player.chat.clear(); game.run(line); return String.join("\n", player.chat); }
    private EntityDefender defender(String faction, String element, int x) {
        EntityDefender d = new EntityDefender(world);
        d.configureResident(7L, faction, element, 1, 0);
        d.configureRealm();
        // The assert stops the test at once when the defender cannot be placed at x, 64, 0.
        assertTrue(Huts.spawn(world, new BlockPos(x, 64, 0), d, true));
        return d;
    }
    /**
     * Sets the mob's position with zero rotation and adds it to the world, then returns it with
     * its own type so callers keep the subclass.
     */
    private <T extends EntityLiving> T put(T mob, double x, double z) { mob.func_70012_b(x, 64, z, 0, 0); world.func_72838_d(mob); return mob; }
    /** A zombie that lasts and does no harm. */
    private EntityZombie zombie(double x, double z) {
        EntityZombie mob = new EntityZombie(world);
        // Later asserts measure damage as 1000 minus the hits taken, so both health values must
        // start at 1000.
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
        mob.func_70606_j(1000);
        mob.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0);
        return put(mob, x, z);
    }
    /**
     * Tests scale this value by 1.25 or 0.9 to predict the exact damage of each hit.
     */
    private static float attack(EntityDefender d) { return (float) d.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(); }
    /**
     * Gives up after 600 ticks, so a target that never comes fails the following assert instead of
     * looping forever.
     */
    private void untilTarget(EntityLiving mob) { for (int i = 0; i < 600 && mob.func_70638_az() == null; i++) game.run("tick 1"); }
    /** Ticks with the defender held at home and the foe 5 blocks east of it, out of melee reach. */
    private void hold(EntityDefender d, EntityLiving foe, int ticks) {
        // The centre of the home block, used again before every single tick so that neither mob
        // can drift between ticks.
        double x = d.func_180486_cf().func_177958_n() + 0.5;
        for (int i = 0; i < ticks; i++) { d.func_70107_b(x, 64, 0.5); foe.func_70107_b(x + 5, 64, 0.5); game.run("tick 1"); }
    }

    @Test void villageDefendersSpawnNearTheCenterWithAWaitAndAreCounted() {
        Settings.guardsPerVillage = 2;
        // Ticks run before the village exists must not count toward its wait: once it is added,
        // 199 ticks still give no defender and the 200th gives one.
        game.run("tick 200");
        world.func_175714_ae().add(new Village(new BlockPos(0, 64, 0), 16));
        game.run("tick 199");
        assertTrue(world.func_72872_a(EntityDefender.class, new AxisAlignedBB(-100, 0, -100, 100, 255, 100)).isEmpty());
        game.run("tick 1");
        List<EntityDefender> guards = world.func_72872_a(EntityDefender.class, new AxisAlignedBB(-16, 64, -16, 17, 66, 17));
        assertEquals(1, guards.size());
        assertEquals(new BlockPos(0, 64, 0), guards.get(0).func_180486_cf());
        // The defender's home distance equals the village radius of 16.
        assertEquals(16F, guards.get(0).func_175448_cg());
        // With two guards allowed, the second comes later: not within another 1000 ticks, but by
        // 1200.
        game.run("tick 1000");
        assertEquals(1, world.func_72872_a(EntityDefender.class, new AxisAlignedBB(-100, 0, -100, 100, 255, 100)).size());
        game.run("tick 200");
        assertEquals(2, world.func_72872_a(EntityDefender.class, new AxisAlignedBB(-100, 0, -100, 100, 255, 100)).size());
        world.getPerWorldStorage().func_75744_a();
        game.run("tick 2400");
        assertEquals(2, world.func_72872_a(EntityDefender.class, new AxisAlignedBB(-100, 0, -100, 100, 255, 100)).size());
        // The spawn record is kept in per-world storage under brinolio_defenders, and its villages
        // tag keys each village by the x,z of its centre, here 0,0, with the number spawned.
        DefenderSpawns data = (DefenderSpawns) world.getPerWorldStorage().func_75742_a(DefenderSpawns.class, "brinolio_defenders");
        assertEquals(2, data.func_189551_b(new NBTTagCompound()).func_74775_l("villages").func_74762_e("0,0"));
    }

    @Test void defenderTargetsAForeignHostileAndLandsTheEmpoweredStrikeEvery160Ticks() {
        // With skills off, only plain hits and the empowered strike change the foe's health.
        Settings.defenderSkills = false;
        EntityDefender d = defender("companhia", "", 100);
        EntityZombie friend = zombie(103.5, 0.5), foe = zombie(106.5, 0.5);
        // The nearer zombie carries the defender's own faction, so the defender has to pass over
        // it and pick the farther one.
        friend.getEntityData().func_74778_a("exoFaction", "companhia");
        untilTarget(d);
        assertSame(foe, d.func_70638_az());
        List<Long> times = new ArrayList<Long>();
        List<Float> amounts = new ArrayList<Float>();
        // Records the world time and the health lost on each tick where the foe was hurt, and
        // stops at nine hits or 400 ticks.
        for (int i = 0; i < 400 && times.size() < 9; i++) {
            float before = foe.func_110143_aJ();
            game.run("tick 1");
            if (foe.func_110143_aJ() < before) { times.add(world.func_82737_E()); amounts.add(before - foe.func_110143_aJ()); }
        }
        // A hit every 20 ticks; the first and the one 160 ticks later are empowered.
        for (int i = 0; i < 9; i++) {
            assertEquals(times.get(0) + 20 * i, (long) times.get(i));
            // With hits 20 ticks apart, the hit 160 ticks after the first is index 8, so i % 8 ==
            // 0 selects indexes 0 and 8.
            assertEquals(attack(d) * (i % 8 == 0 ? 1.25F : 1F), amounts.get(i), 1e-3);
        }
    }

    @Test void defenderChargesAndFiresItsActiveAndElementalSkills() {
        // With inherited skills off, only the role's own skill and the element skill can fire.
        Settings.defenderInheritedSkills = false;
        EntityDefender d = defender("companhia", "", 100);
        EntityZombie foe = zombie(105.5, 0.5);
        // At 5 blocks the defender cannot melee, so the charge starts at 0. The loop stops on the
        // first tick it is nonzero, and that first value is 12.
        for (int i = 0; i < 600 && d.skillCharge() == 0; i++) hold(d, foe, 1);
        assertEquals(12, d.skillCharge());
        float health = foe.func_110143_aJ();
        // Twelve held ticks run the charge down to 0 and fire the skill, which deals 0.9 times
        // attack and spends energy down to 15 of 20.
        hold(d, foe, 12);
        assertEquals(0, d.skillCharge());
        assertEquals(health - attack(d) * 0.9F, foe.func_110143_aJ(), 1e-3);
        assertTrue(d.combatStatus().contains("energia 15/20"), d.combatStatus());
        // The skill cannot recharge until its role's cooldown has passed: one tick short the
        // charge is still 0, and on the next tick it is 12 again.
        hold(d, foe, DefenderSkills.cooldown(d.combatRole()) - 1);
        assertEquals(0, d.skillCharge());
        hold(d, foe, 1);
        assertEquals(12, d.skillCharge());

        // A defender of another faction with element fogo charges for 24 ticks instead of 12 and
        // deals exactly one attack value.
        EntityDefender mage = defender("forjadores", "fogo", 200);
        EntityZombie burnt = zombie(205.5, 0.5);
        for (int i = 0; i < 600 && mage.skillCharge() == 0; i++) hold(mage, burnt, 1);
        assertEquals(24, mage.skillCharge());
        hold(mage, burnt, 24);
        assertEquals(1000 - attack(mage), burnt.func_110143_aJ(), 1e-3);
        assertTrue(burnt.func_70027_ad());
        assertTrue(mage.combatStatus().contains("energia 15/20"));
    }

    @Test void defenderRetaliatesLeashesReturnsHomeAndSurvivesReload() {
        EntityDefender d = defender("companhia", "", 100);
        // Health is raised to 1024 so the defender's 100 ticks of retaliation wound the player
        // without killing it.
        player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1024);
        player.func_70606_j(1024);
        player.func_70107_b(104.5, 64, 0.5);
        assertTrue(say("/exonpc habilidades status").contains(d.func_70005_c_() + ": " + DefenderSkills.role(d.combatRole()) + " • energia 20/20"));
        // Revenge outside the defender's area needs negative karma, which ExoMod keeps; the mod
        // reads the player's profile again once its 100-tick cache runs out. The optional links,
        // looked up once per process, are looked up first without ExoMod so later tests see none.
        CombatLink.integrated();
        Loader.setLoaded("exomod", true);
        ExoEvents.get(player).karma = -5;
        game.run("tick 100");

        player.func_70107_b(112.5, 64, 0.5);
        // At x 112.5 the player is outside the defender's area. One point of damage costs 15
        // reputation with the faction and makes the player the target.
        assertTrue(d.func_70097_a(DamageSource.func_76365_a(player), 1));
        long hit = world.func_82737_E();
        assertEquals(-15, Factions.reputation(player, "companhia"));
        assertSame(player, d.func_70638_az());
        game.run("tick 100");
        assertTrue(player.func_110143_aJ() < 1024);
        // Standing 21 blocks east breaks the leash and clears the target. Stepping back to 112.5
        // restores it because the revenge window is still open.
        player.func_70107_b(d.field_70165_t + 21, 64, 0.5);
        game.run("tick 1");
        assertNull(d.func_70638_az());
        player.func_70107_b(112.5, 64, 0.5);
        game.run("tick 1");
        assertSame(player, d.func_70638_az());
        // Ticks to 1199 ticks after the hit. The target holds there and is dropped one tick later,
        // so the window is 1200 ticks long.
        game.run("tick " + (hit + 1199 - world.func_82737_E()));
        assertSame(player, d.func_70638_az());
        game.run("tick 1");
        assertNull(d.func_70638_az());
        // Outside the revenge window only a hostile player inside the defender's area is attacked.
        player.func_70107_b(103.5, 64, 0.5);
        game.run("tick 40");
        assertSame(player, d.func_70638_az());

        // Moved 40.5 blocks from the centre of its home block, the defender is put back on that
        // centre after a single tick.
        d.func_70107_b(141, 64, 0.5);
        game.run("tick 1");
        assertEquals("100.5 64.0 0.5", d.field_70165_t + " " + d.field_70163_u + " " + d.field_70161_v);

        d.setBeastLineage("wolf_4");
        NBTTagCompound tag = d.func_189511_e(new NBTTagCompound());
        // strikeReady is pushed far ahead before loading. The copy still lands an empowered hit
        // 160 ticks later, so a loaded value that far ahead does not hold back the strike.
        tag.func_74772_a("strikeReady", world.func_82737_E() + 100000);
        EntityDefender copy = new EntityDefender(world);
        copy.func_70020_e(tag);
        assertEquals(d.level() + " " + d.combatStatus() + " wolf_4", copy.level() + " " + copy.combatStatus() + " " + copy.beastLineage());
        game.run("tick 160");
        EntityZombie foe = zombie(300.5, 0.5);
        copy.func_70652_k(foe);
        assertEquals(1000 - attack(copy) * 1.25F, foe.func_110143_aJ(), 1e-3);
    }

    @Test void colonyAlertSendsSeeingIdleAlliesOncePer20Ticks() {
        EntityZombie target = zombie(300.5, 3.5), other = zombie(296.5, 0.5);
        EntityWeaver busy = put(new EntityWeaver(world), 297.5, 0.5);
        // busy already has a target, so the alert must leave it on other.
        busy.func_70624_b(other);
        EntityWeaver caller = put(new EntityWeaver(world), 300.5, 0.5), near = put(new EntityWeaver(world), 304.5, 0.5),
                behind = put(new EntityWeaver(world), 300.5, 6.5), far = put(new EntityWeaver(world), 313.5, 0.5),
                blind = put(new EntityWeaver(world), 300.5, -6.5);
        EntityWanderer stranger = put(new EntityWanderer(world), 302.5, 0.5);
        // A wall 7 wide and 3 high at z -3 stands between the caller and blind at z -6.5, so blind
        // cannot see the call.
        for (int x = 297; x < 304; x++) for (int y = 64; y < 67; y++) world.func_180501_a(new BlockPos(x, y, -3), Blocks.field_150348_b.func_176223_P(), 3);

        // Setting the caller's target raises the alert at once. near and behind see the caller and
        // take the target. far at 13 blocks, blind behind the wall and the wanderer are not sent.
        caller.func_70624_b(target);
        assertSame(target, near.func_70638_az());
        assertSame(target, behind.func_70638_az());
        assertSame(other, busy.func_70638_az());
        assertNull(far.func_70638_az());
        assertNull(blind.func_70638_az());
        assertNull(stranger.func_70638_az());

        near.func_70624_b(null);
        behind.func_70624_b(null);
        // A second alert within 20 ticks of the first sends no one, even though near and behind
        // are idle again.
        caller.func_70624_b(target);
        assertNull(near.func_70638_az());
        game.run("tick 20");
        Settings.groupLimit = 1;
        // With groupLimit 1, the next alert sends exactly one of the two idle allies.
        caller.func_70624_b(target);
        assertTrue(near.func_70638_az() == target ^ behind.func_70638_az() == target);
    }
}
