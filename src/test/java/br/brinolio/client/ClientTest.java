/*
 * Drives the client against the example server: renderer and key registration, which screen each
 * server view opens or refreshes, the shop, journal and faction screens' buttons, the quest HUD,
 * and citizen skins with the defender's raised arm. Each test builds a fresh Example. stop also
 * clears the hidden-HUD setting and QuestHud's static toast deadline, because both outlive a test.
 * click waits 4 ticks before each click, the server throttle. button returns null for a missing id
 * so absence can be asserted, on reads the enabled flag, and frame returns what the font drew in
 * one render.
 */
package br.brinolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.BrinoLio;
import br.brinolio.Contracts;
import br.brinolio.FactionApi;
import br.brinolio.FactionContracts;
import br.brinolio.Network;
import br.brinolio.Profile;
import br.brinolio.Wallet;
import br.brinolio.entity.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;

import host.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.client.renderer.entity.RenderZombie;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client: proxy, packet dispatch, the three screens, the HUD and citizen rendering, driven by the example's server. */
class ClientTest {
    static final File CONFIG = new File("target/test-config");
    final Minecraft mc = Minecraft.func_71410_x();
    Example game;
    EntityPlayerMP player;

    @BeforeEach void start() throws Exception { game = new Example(CONFIG); player = game.player; }
    @AfterEach void stop() throws Exception {
        // The hidden-HUD flag and the toast deadline live outside the game, so they are zeroed by
        // hand.
        mc.field_71474_y.field_74319_N = false;
        Field toast = QuestHud.class.getDeclaredField("toastUntil");
        toast.setAccessible(true);
        toast.set(null, 0L);
        game.stop();
    }

    private GuiScreen screen() { return mc.field_71462_r; }
    /**
     * Returns null when the open screen has no button with that id.
     */
    private GuiButton button(int id) { for (GuiButton b : screen().buttons()) if (b.field_146127_k == id) return b; return null; }
    /**
     * The button must exist; this reads only its enabled flag.
     */
    private boolean on(int id) { return button(id).field_146124_l; }
    /** Waits out the server's 4-tick throttle, then clicks the button on the open screen. */
    private void click(int id) throws IOException { game.run("tick 4"); assertTrue(screen().click(id), "no button " + id); }
    /** One frame; what the font was asked to draw. */
    private String frame() { mc.render(); return String.join("|", mc.field_71466_p.drawn); }
    private <T extends Entity> T summon(String word, Class<T> type) {
        game.run("/exonpc invocar " + word);
        T found = null;
        // Keeps the last match in the world's entity list.
        for (Entity e : player.field_70170_p.field_72996_f) if (type.isInstance(e)) found = type.cast(e);
        return found;
    }
    /**
     * Right-clicks the citizen with the main hand and returns whatever screen is then open.
     */
    private GuiScreen talk(EntityCitizen citizen) { citizen.func_184230_a(player, EnumHand.MAIN_HAND); return screen(); }
    /** Adds an active "deliver 8 wheat" contract to the player's board. */
    private NBTTagCompound wheatQuest() {
        // The quest is rolled with seed 1, and the wallet board is prepared with seed 2 before the
        // quest is appended.
        NBTTagCompound wallet = Wallet.get(player), quest = Contracts.roll(Contracts.TEMPLATES[7], Profile.read(player), new Random(1));
        Contracts.prepare(wallet, Profile.read(player), new Random(2));
        // Forcing the goal to 8 lets wheat(8) finish the quest.
        quest.func_74768_a("goal", 8);
        NBTTagList active = Contracts.list(wallet, "active");
        active.func_74742_a(quest);
        // The list is stored back in the wallet after the append.
        wallet.func_74782_a("active", active);
        return quest;
    }
    /**
     * Slot 0 holds count wheat, or the empty stack when count is 0.
     */
    private void wheat(int count) { player.field_71071_by.field_70462_a.set(0, count == 0 ? ItemStack.field_190927_a : new ItemStack(Items.field_151015_O, count)); }

    @Test void proxyRegistersRenderersAndTheWalletKeyAsksOnlyWithNoScreen() throws Exception {
        RenderManager renders = mc.func_175598_ae();
        // The six human citizen types share HumanCitizenRenderer, the weaver uses the spider
        // renderer and the wanderer the zombie renderer.
        for (Class<?> type : new Class<?>[]{EntityDefender.class, EntityTrader.class, EntityBroker.class, EntitySettler.class, EntityArtisan.class, EntityApothecary.class})
            assertTrue(renders.field_78729_o.get(type) instanceof HumanCitizenRenderer, type.getSimpleName());
        assertTrue(renders.field_78729_o.get(EntityWeaver.class) instanceof RenderSpider);
        assertTrue(renders.field_78729_o.get(EntityWanderer.class) instanceof RenderZombie);
        KeyBinding key = ClientRegistry.KEY_BINDINGS.stream().filter(k -> k.func_151463_i() == 49).findFirst().get();
        assertEquals("key.brinolio.wallet", key.func_151464_g());
        GuiScreen other = new GuiScreen();
        mc.func_147108_a(other);
        int sent = Network.CHANNEL.sentToServer;
        // With another screen open, the key sends no packet and leaves that screen in place.
        mc.pressKey(key);
        assertEquals(sent, Network.CHANNEL.sentToServer);
        assertSame(other, screen());
        mc.func_147108_a(null);
        // With no screen open, the key sends exactly one packet and the journal opens.
        mc.pressKey(key);
        assertEquals(sent + 1, Network.CHANNEL.sentToServer);
        assertTrue(screen() instanceof GuiJournal);
    }

    @Test void serverViewsOpenOrRefreshTheRightScreen() throws Exception {
        // Login sends a HUD view, which opens no screen.
        assertNull(screen(), "the login's hud view opens nothing");
        game.run("/exonpc carteira");
        GuiJournal journal = (GuiJournal) screen();
        NBTTagCompound quest = wheatQuest();
        wheat(8);
        // The journal already open is updated in place: row 0 shows "8/8" and the title, and
        // button 60 turns on.
        game.run("tick 20");
        assertSame(journal, screen());
        assertEquals("8/8 " + quest.func_74779_i("title"), button(0).field_146126_j, "hud progress reaches the open journal");
        assertTrue(on(60));
        click(81);
        click(60);
        assertSame(journal, screen());
        // Accepting after the HUD updates still works, so the journal's nonce survived them.
        assertTrue(frame().contains("Missão aceita."), "the journal kept its nonce through the hud view");
        game.run("tick 4");
        Network.requestFactions();
        GuiFactions factions = (GuiFactions) screen();
        game.run("tick 4");
        // A second faction request refreshes the same screen instead of opening a new one.
        Network.requestFactions();
        assertSame(factions, screen());
        // Button 1 returns from factions to the journal.
        click(1);
        assertSame(journal, screen());

        EntityTrader trader = summon("mercador", EntityTrader.class);
        GuiScreen shop = talk(trader);
        assertTrue(shop instanceof GuiNpcShop);
        // A shop topic refreshes the open shop.
        click(101);
        assertSame(shop, screen());
        mc.func_147108_a(journal);
        NBTTagCompound closed = new NBTTagCompound();
        closed.func_74757_a("closed", true);
        // A closed packet leaves a journal open.
        BrinoLio.proxy.receive(closed);
        assertSame(journal, screen(), "closed leaves a journal open");
        mc.func_147108_a(shop);
        player.field_70170_p.func_72900_e(trader);
        // Once the trader is removed from the world, the next shop action closes the screen.
        click(100);
        assertNull(screen(), "a gone citizen closes its shop");
    }

    @Test void shopTopicsContractsRepairAndTradeRoundTrip() throws Exception {
        EntityTrader trader = summon("mercador", EntityTrader.class);
        NBTTagList stock = trader.stock().func_150295_c("offers", 10);
        while (stock.func_74745_c() < 6) stock.func_74742_a(stock.func_150305_b(0).func_74737_b());
        talk(trader);
        // JORNADA, 900, stays disabled without exomod.
        assertFalse(on(900), "JORNADA needs exomod");
        click(102);
        assertTrue(((JourneyUi.Button) button(102)).selected);
        assertTrue(on(140));
        click(150);
        assertNull(button(140));
        click(141);
        assertTrue(frame().contains("Contrato atualizado."));
        assertTrue(on(143));
        click(143);
        assertTrue(frame().contains("Confira objetivo"));
        click(144);
        assertTrue(frame().contains("Contrato atualizado."));
        assertNotNull(button(141));
        click(120);
        assertTrue(frame().contains("Confira reputação, materiais"));
        click(103);
        assertNull(button(121));
        // Reputation -10 with the trader's faction makes button 121 appear; eight of the item in
        // slot 0 pay for it.
        FactionApi.change(player, trader.identity().faction, -10);
        click(103);
        player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151166_bC, 8));
        click(121);
        assertTrue(frame().contains("Facção atualizada."));
        // Button 121 brings the reputation back to 0 and then disappears.
        assertEquals(0, FactionApi.reputation(player, trader.identity().faction));
        assertNull(button(121));

        click(85);
        // With no coins, purchase 50 is disabled.
        assertFalse(on(50), "no coins, no purchase");
        click(85);
        // Sets the balance to 500; button 100 and then 85 show the shop again with purchase 50
        // enabled.
        game.run("/exonpc saldo 500");
        click(100);
        click(85);
        assertTrue(on(50));
        assertFalse(on(60));
        click(61);
        assertNull(button(0));
        assertTrue(((JourneyUi.Button) button(4)).selected);
        assertFalse(on(61));
        click(5);
        // Stock and price are read before buying, so the checks expect one fewer remaining and 500
        // minus the price.
        int left = stock.func_150305_b(5).func_74762_e("remaining"), price = stock.func_150305_b(5).func_74762_e("price");
        click(50);
        assertTrue(frame().contains("Troca concluída."));
        assertEquals(left - 1, stock.func_150305_b(5).func_74762_e("remaining"));
        assertEquals(500 - price, Wallet.balance(Wallet.get(player)));
        // Button 90 closes the shop.
        click(90);
        assertNull(screen());
    }

    @Test void journalTabsPagingAndRowActions() throws Exception {
        game.run("/exonpc carteira");
        GuiJournal journal = (GuiJournal) screen();
        assertEquals("DIÁRIO CONTRATOS PERFIL JORNADA", button(80).field_146126_j + " " + button(81).field_146126_j + " " + button(82).field_146126_j + " " + button(83).field_146126_j);
        click(81);
        // Six offers: the first page shows rows 0 to 3 with back (70) disabled, and the next page
        // (71) shows rows 4 and 5.
        assertNotNull(button(3));
        assertNull(button(4));
        assertFalse(on(70));
        click(71);
        assertNull(button(3));
        assertNotNull(button(5));
        String title = button(4).field_146126_j;
        click(60);
        assertTrue(frame().contains("Missão aceita."));
        // The accepted offer becomes the first active contract with the same title.
        assertEquals(title, Contracts.list(Wallet.get(player), "active").func_150305_b(0).func_74779_i("title"));
        click(80);
        assertTrue(button(0).field_146126_j.endsWith(title));
        // Receive (60) stays off until the contract is complete; 61 abandons it and empties the
        // active list.
        assertFalse(on(60), "nothing to receive yet");
        click(61);
        assertTrue(frame().contains("Missão abandonada"));
        assertEquals(0, Contracts.list(Wallet.get(player), "active").func_74745_c());

        NBTTagCompound quest = wheatQuest();
        // Three active contracts fill the limit, so accepting from the contracts tab is disabled.
        wheatQuest();
        wheatQuest();
        wheat(8);
        game.run("tick 4");
        // Rerunning carteira refreshes the open journal instead of opening a new one.
        game.run("/exonpc carteira");
        assertSame(journal, screen());
        assertTrue(on(60));
        click(81);
        assertFalse(on(60), "three active contracts, no more");
        click(80);
        click(60);
        assertTrue(frame().contains("Missão concluída! Saldo creditado."));
        // The balance equals the first quest's reward, and the wheat in slot 0 is consumed.
        assertEquals(quest.func_74762_e("reward"), Wallet.balance(Wallet.get(player)));
        assertTrue(player.field_71071_by.field_70462_a.get(0).func_190926_b());
        click(83);
        assertSame(journal, screen(), "JORNADA without exomod opens nothing");
    }

    @Test void factionsFilterPageSelectRefreshAndReturn() throws Exception {
        // One faction allied at 30 and one hostile at -10 leave 37 neutral, the counts 1, 37 and 1
        // checked below.
        FactionApi.change(player, "navegadores", 30);
        FactionApi.change(player, "canteiros", -10);
        game.run("/exonpc carteira");
        GuiScreen journal = screen();
        click(82);
        click(62);
        GuiFactions factions = (GuiFactions) screen();
        assertTrue(frame().contains("39 facções"));
        click(10);
        assertEquals("Mundo normal", button(10).field_146126_j);
        assertTrue(frame().contains("|3 facções"));
        for (int i = 1; i < 14; i++) screen().click(10);
        assertEquals("Todos os reinos", button(10).field_146126_j);
        assertNotNull(button(103));
        assertNull(button(104));
        screen().click(3);
        assertNull(button(103));
        assertNotNull(button(107));
        screen().click(2);
        assertNotNull(button(100));
        int[] counts = {1, 37, 1};
        // Clicks on 11 step the relation filter through three views whose counts follow the two
        // changes above.
        for (int relation = 0; relation < 3; relation++) {
            screen().click(11);
            assertTrue(frame().contains("|" + counts[relation] + " facções"), "relation " + (relation + 1));
        }
        // The selected faction follows the filter, here to the hostile Canteiros at -10.
        assertTrue(frame().contains("Canteiros|Afinidade: terra|HOSTIL • -10"), "the selection follows the filter");
        screen().click(11);
        screen().click(101);
        assertTrue(frame().contains("Dissidentes|Afinidade: vento"));
        FactionApi.change(player, "dissidentes", 25);
        // Refresh (4) keeps the same screen and shows Dissidentes allied at 25.
        click(4);
        assertSame(factions, screen());
        assertTrue(frame().contains("ALIADO • 25"));
        click(1);
        assertSame(journal, screen());
    }

    @Test void hudListsQuestsAndFactionContractAndToastsOnCompletion() throws Exception {
        NBTTagCompound quest = wheatQuest();
        wheat(8);
        game.run("tick 40");
        String hud = frame();
        // The HUD heading, the quest title and its completed state are drawn in this order.
        assertTrue(hud.contains("MISSÕES • N|" + quest.func_74779_i("title") + "|Concluída • receber no diário"), hud);
        // The quest was already complete the first time the HUD saw it, so no toast is shown.
        assertFalse(hud.contains("Missão concluída!"), "complete in both views, never seen unfinished: no toast");
        wheat(0);
        game.run("tick 20");
        // Taking the wheat away brings the HUD progress back to 0 of 8.
        assertTrue(frame().contains("|0 / 8"));
        wheat(8);
        FactionContracts.accept(player, summon("mercador", EntityTrader.class), 0);
        game.run("tick 20");
        hud = frame();
        // Completing a quest the HUD had seen unfinished shows the toast, and the faction contract
        // gets its own line.
        assertTrue(hud.contains("Missão concluída! Pressione N para receber."), hud);
        assertTrue(hud.contains("|[Facção] Abastecimento|0 / "), hud);
        game.run("/exonpc carteira");
        // The HUD stays hidden under a screen, with the HUD turned off, and after connecting to
        // another world.
        assertFalse(frame().contains("MISSÕES"), "not under a screen");
        mc.func_147108_a(null);
        mc.field_71474_y.field_74319_N = true;
        assertFalse(frame().contains("MISSÕES"), "not with the HUD hidden");
        mc.field_71474_y.field_74319_N = false;
        mc.connect(player);
        assertFalse(frame().contains("MISSÕES"), "not in another world");
    }

    @Test void citizensWearTheirSkinAndDefendersRaiseTheArmWhileCharging() throws Exception {
        RenderManager renders = mc.func_175598_ae();
        String[] words = {"mercador", "artesao", "boticario", "cambista", "morador", "defensor"};
        Class<?>[] types = {EntityTrader.class, EntityArtisan.class, EntityApothecary.class, EntityBroker.class, EntitySettler.class, EntityDefender.class};
        int[] rows = {1, 1, 1, 2, 3, 0};
        EntityDefender defender = null;
        for (int i = 0; i < 6; i++) {
            EntityCitizen citizen = (EntityCitizen) summon(words[i], types[i].asSubclass(Entity.class));
            Render<EntityCitizen> render = renders.func_78713_a(citizen);
            render.func_76986_a(citizen, 0, 0, 0, 0, 0);
            // floorMod keeps the skin index in 0 to 31 even for a negative appearance: -1 gives
            // 31.
            String path = "textures/entity/human_" + rows[i] + "_" + Math.floorMod(citizen.appearance(), 32) + ".png";
            assertEquals(new ResourceLocation("brinolio", path), render.boundTexture);
            // The chosen texture must exist among the packaged assets.
            assertNotNull(getClass().getResource("/assets/brinolio/" + path), path);
            if (citizen instanceof EntityDefender) defender = (EntityDefender) citizen;
        }
        HumanCitizenRenderer render = (HumanCitizenRenderer) renders.field_78729_o.get(EntityDefender.class);
        assertTrue(render.func_177087_b() instanceof HumanCitizenModel);
        assertTrue(render.layers().get(0) instanceof BestialLayer);
        assertTrue((Object) render.layers().get(1) instanceof LayerBipedArmor);
        // The armour layer's outer model is private, so it is read by reflection to check that it
        // follows the body's pose.
        Field outer = LayerArmorBase.class.getDeclaredField("field_177186_d");
        outer.setAccessible(true);
        ModelBiped body = (ModelBiped) render.func_177087_b(), armour = (ModelBiped) outer.get(render.layers().get(1));
        render.func_76986_a(defender, 0, 0, 0, 0, 0);
        // An idle defender holds its right arm at rotation 0.
        assertEquals(0F, body.field_178723_h.field_78795_f, 1e-6F);
        game.run("tick 40");
        EntityWanderer foe = summon("errante", EntityWanderer.class);
        // The foe stands 5 blocks along x and becomes the target once the defender is 40 ticks
        // older.
        foe.func_70107_b(defender.field_70165_t + 5, defender.field_70163_u, defender.field_70161_v);
        defender.func_70624_b(foe);
        game.run("tick 1");
        assertTrue(defender.skillCharge() > 0);
        render.func_76986_a(defender, 0, 0, 0, 0, 0);
        // While charging a skill, the body's right arm and the chestplate model both rotate to
        // -1.15.
        assertEquals(-1.15F, body.field_178723_h.field_78795_f);
        assertEquals(-1.15F, armour.field_178723_h.field_78795_f, "the chestplate follows the arm");
    }
}
