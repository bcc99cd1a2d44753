/*
 * Boots a fresh example game for each test against a shared config directory, then checks what
 * loading registers, how /exonpc answers and refuses, how the wallet key and the journal are
 * throttled, the Exo economy credit callback, and the faction and dialogue helpers. start builds
 * the game and stop shuts it down, so the world, player and chat never carry over between tests.
 * The config file on disk does carry over, which is why the load test writes its original text
 * back. say clears the chat, runs one line and returns every reply joined by newlines.
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.client.GuiJournal;
import br.exoapi.ExoServices;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import host.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Load, /exonpc, the journal view, the Exo economy callback, FactionApi and Dialogues. */
class LoadAndCommandTest {
    /**
     * Shared by every test here; the load test rewrites brinolio.cfg in it and must restore it
     * before finishing.
     */
    static final File CONFIG = new File("target/test-config");
    Example game;
    EntityPlayerMP player;

    @BeforeEach void start() throws Exception { game = new Example(CONFIG); player = game.player; }
    @AfterEach void stop() throws Exception { game.stop(); }

    /**
     * Clearing first means the result holds only the replies to this line, so startsWith and
     * contains check this command alone.
     */
    private String say(String line) { player.chat.clear(); game.run(line); return String.join("\n", player.chat); }

    @Test void loadRegistersEverythingAndClampsTheConfig() throws Exception {
        String cfg = new String(Files.readAllBytes(new File(CONFIG, "brinolio.cfg").toPath()), StandardCharsets.UTF_8);
        // Each key is paired with the value loading writes, except inheritedSkills, whose value is
        // left open because the habilidades command in this file rewrites it.
        for (String key : new String[]{"B:inheritedSkills=", "I:bestialDefenderPercent=20", "I:forestChance=80", "I:groupRadius=12", "I:killBronze=1", "I:guardsPerVillage=1", "B:villageDefenders=true"})
            assertTrue(cfg.contains(key), key);
        // The forestChance entry carries its bounds, 8 to 10000, and its default, 80, in the file
        // text.
        assertTrue(cfg.contains("[range: 8 ~ 10000, default: 80]"));
        // Writing 3, below the lower bound, and reloading shows that load clamps the value up to 8
        // rather than keeping 3 or falling back to the default 80.
        Files.write(new File(CONFIG, "brinolio.cfg").toPath(), cfg.replace("I:forestChance=80", "I:forestChance=3").getBytes(StandardCharsets.UTF_8));
        Settings.load(CONFIG);
        assertEquals(8, Settings.forestChance);
        // Putting the original text back and reloading leaves the defaults in place for later
        // tests that use the same directory.
        Files.write(new File(CONFIG, "brinolio.cfg").toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        Settings.load(CONFIG);

        List<String> names = Arrays.asList("merchant", "broker", "resident", "weaver", "wanderer", "artisan", "apothecary", "defender");
        // Network ids follow the list order: merchant is 0 and defender is 7.
        for (int id = 0; id < 8; id++) {
            EntityRegistry.Registration r = EntityRegistry.ENTITIES.get(new ResourceLocation("brinolio", names.get(id)));
            assertEquals(id, r.id);
        }
        assertEquals(0x455C87, EntityRegistry.ENTITIES.get(new ResourceLocation("brinolio", "defender")).eggPrimary);
        assertNotNull(NetworkRegistry.INSTANCE.channels.get("brinolio"));
        assertTrue(VillagerRegistry.instance().handlers.stream().anyMatch(h -> h.getComponentClass().getSimpleName().equals("VillageHouse")));
        // ClientTest looks up the wallet key by this same code, 49.
        assertTrue(ClientRegistry.KEY_BINDINGS.stream().anyMatch(k -> k.func_151463_i() == 49));
        assertNotNull(ExoServices.economy(1));
        assertEquals("EntityWeaver", EntityRegistry.SPAWNS.get(Biome.FOREST).get(0).type.getSimpleName());
        assertEquals("EntityWanderer", EntityRegistry.SPAWNS.get(Biome.PLAINS).get(0).type.getSimpleName());
        // A bare /exonpc replies with usage that starts with the carteira subcommand.
        assertTrue(say("/exonpc").startsWith("/exonpc carteira"));
    }

    @Test void commandsAnswerAndRefuse() {
        assertEquals("[Exo NPCs] Saldo definido: 250.", say("/exonpc saldo 250"));
        assertEquals(250, Wallet.balance(Wallet.get(player)));
        // A negative amount and a non-number are both refused with the command framework's
        // messages, not with a usage line.
        assertTrue(say("/exonpc saldo -1").contains("too small"));
        assertTrue(say("/exonpc saldo x").contains("not a valid number"));
        // An unknown subcommand and an extra argument to saldo both fall back to usage.
        assertTrue(say("/exonpc voar").startsWith("Usage: /exonpc"));
        assertTrue(say("/exonpc saldo 1 2").startsWith("Usage: /exonpc"));
        assertTrue(say("/exonpc habilidades off").contains("herdadas: false"));
        assertTrue(say("/exonpc habilidades status").contains("herdadas: false"));
        // The off switch is persisted to brinolio.cfg, not only held in memory.
        assertTrue(read(new File(CONFIG, "brinolio.cfg")).contains("B:inheritedSkills=false"));
        // Turned back on so the file is left as the other tests expect it.
        say("/exonpc habilidades on");
        // Completion lists the five subcommands in this order, narrows them by prefix ("ca" keeps
        // carteira and casa), and completes casa's own options.
        assertEquals(Arrays.asList("carteira", "saldo", "invocar", "casa", "habilidades"), game.server.tabComplete(player, "/exonpc "));
        assertEquals(Arrays.asList("carteira", "casa"), game.server.tabComplete(player, "/exonpc ca"));
        assertEquals(Arrays.asList("segura", "hostil", "teia"), game.server.tabComplete(player, "/exonpc casa "));

        // With op level 0, saldo is refused but carteira still opens the journal.
        player.opLevel = 0;
        assertEquals("You do not have permission to use this command.", say("/exonpc saldo 5"));
        say("/exonpc carteira");
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiJournal);
        // Run by the server itself rather than the player, saldo 5 leaves the player's balance at
        // 250.
        game.server.executeCommand(game.server, "/exonpc saldo 5");
        assertEquals(250, Wallet.balance(Wallet.get(player)));
    }

    /**
     * Wraps IOException as unchecked so assertions can call it inline.
     */
    private static String read(File file) {
        try { return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8); } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    @Test void walletOpensTheJournalOnceWithinFourTicks() {
        Minecraft mc = Minecraft.func_71410_x();
        say("/exonpc carteira");
        GuiJournal journal = (GuiJournal) mc.field_71462_r;
        NBTTagCompound view = journalData(journal);
        // The journal view carries 6 offers, 39 factions (the same count FactionApi.snapshot
        // gives) and a profile.
        assertEquals(6, view.func_150295_c("offers", 10).func_74745_c());
        assertEquals(39, view.func_150295_c("factions", 10).func_74745_c());
        assertTrue(view.func_74764_b("profile"));
        mc.func_147108_a(null);
        // The journal opened at tick 0; a key press 2 ticks later is refused and the screen stays
        // closed.
        game.run("tick 2");
        mc.pressKey(net.minecraftforge.fml.client.registry.ClientRegistry.KEY_BINDINGS.get(0));
        assertEquals(null, mc.field_71462_r);
        // Three more ticks, 5 in total, and the same press opens the journal.
        game.run("tick 3");
        mc.pressKey(net.minecraftforge.fml.client.registry.ClientRegistry.KEY_BINDINGS.get(0));
        assertTrue(mc.field_71462_r instanceof GuiJournal);
    }

    /**
     * GuiJournal keeps its view in a private field named data, read here by reflection.
     */
    private static NBTTagCompound journalData(GuiJournal journal) {
        try {
            java.lang.reflect.Field f = GuiJournal.class.getDeclaredField("data");
            f.setAccessible(true);
            return (NBTTagCompound) f.get(journal);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    @Test void economyCreditsOnTheServerThreadOnly() throws Exception {
        ExoServices.Economy economy = ExoServices.economy(1);
        // Zeroes the bronze entry so the balance below starts from 0.
        Wallet.get(player).func_74772_a("bronze", 0);
        assertTrue(economy.credit(player, 40));
        assertEquals(40, Wallet.balance(Wallet.get(player)));
        // A negative amount is refused, and so is Wallet.CAP on top of 40; neither refusal changes
        // the balance.
        assertFalse(economy.credit(player, -1));
        assertFalse(economy.credit(player, Wallet.CAP));
        assertEquals(40, Wallet.balance(Wallet.get(player)));
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        // Exceptions on another thread do not reach the test thread, so the thrown one is captured
        // and read only after join.
        Thread other = new Thread(() -> { try { economy.credit(player, 1); } catch (Throwable t) { failure.set(t); } });
        other.start();
        other.join();
        assertTrue(failure.get() instanceof IllegalStateException);
    }

    @Test void factionApiAndDialogues() {
        assertEquals(0, FactionApi.reputation(player, "comunidades"));
        // 250 from 0 clamps to 100; then -300 from 100 clamps to -100 instead of -200.
        FactionApi.change(player, "comunidades", 250);
        assertEquals(100, FactionApi.reputation(player, "comunidades"));
        FactionApi.change(player, "comunidades", -300);
        assertEquals(-100, FactionApi.reputation(player, "comunidades"));
        assertEquals(39, FactionApi.snapshot(player).func_74745_c());
        // The line count depends on the first argument: 15 for 3 and 12 for 0.
        assertEquals(15, Dialogues.count(3, 0));
        assertEquals(12, Dialogues.count(0, 0));
        assertNotNull(Dialogues.line(3, 1, 13));
        Random random = new Random(7);
        // With seed 7, none of 200 draws returns the value passed as the third argument, 5.
        for (int i = 0; i < 200; i++) assertNotEquals(5, Dialogues.choose(1, 0, 5, random));
    }
}
