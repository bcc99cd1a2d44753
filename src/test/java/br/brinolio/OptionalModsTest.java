/*
 * Runs each optional Exo mod both absent and loaded within one test and checks the fallback and
 * the integrated behaviour: profiles and offer affinities, guard skills, boss contracts, resident
 * lineages, pantheon services, journey links and beast rendering. mods flips loader flags and
 * resets static caches in five classes by reflection, so a mod loaded partway through a test
 * behaves as it would on a fresh start. start marks all five mods absent before building the game,
 * and stop does the same after shutting it down. stop also clears the static visual and drawn
 * lists and resets bestialDefenderPercent to 20, because those outlive a test. board, profile,
 * duel, act and click drive the journal, the shop and combat through the example client and
 * server.
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import br.brinolio.client.GuiJournal;
import br.brinolio.client.GuiNpcShop;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;
import br.exobosses.api.BossApi;
import br.exomod.api.ExoApi;
import br.exomod.client.GuiExoMenu;
import br.exomod.client.GuiJourneyHub;
import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exoorigens.BeastRender;
import br.exoorigens.Lineages;
import br.exoorigens.api.OriginsApi;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import host.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The optional Exo mods (exomod, exoorigens, exobosses, exopanteao, exovisual), each marked loaded and absent. */
class OptionalModsTest {
    /**
     * The ids handed to Loader.setLoaded; the journey test loads all of them at once.
     */
    static final String[] MODS = {"exomod", "exoorigens", "exobosses", "exopanteao", "exovisual"};
    Example game;
    EntityPlayerMP player;
    WorldServer world;
    final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Mods are marked absent before Example is built, so loading sees none of them.
     */
    @BeforeEach void start() throws Exception { mods(false, MODS); game = new Example(new File("target/test-config")); player = game.player; world = player.func_71121_q(); }
    /**
     * The static lists and the percentage are shared across tests, so they are reset here whatever
     * the test changed.
     */
    @AfterEach void stop() throws Exception { game.stop(); mods(false, MODS); ExoApi.VISUALS.clear(); BeastRender.DRAWN.clear(); Settings.bestialDefenderPercent = 20; }

    /** Marks mods loaded or absent and drops what the mod looked up once per process, as a fresh start with those mods would. */
    static void mods(boolean loaded, String... ids) throws ReflectiveOperationException {
        for (String id : ids) Loader.setLoaded(id, loaded);
        // These five classes hold what was looked up once per process; only their static fields
        // are touched.
        for (Class<?> c : new Class<?>[] {GuardProfiles.class, DefenderSkills.class, CombatLink.class, BossContracts.class, ResidentIdentity.class})
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object value = f.get(null);
                // Collections and maps are emptied in place, which also works when the field is
                // final; a non-final boolean is set to false, other non-final fields to null, and
                // final fields of other kinds are left alone.
                if (value instanceof Collection) ((Collection<?>) value).clear();
                else if (value instanceof Map) ((Map<?, ?>) value).clear();
                else if (!Modifier.isFinal(f.getModifiers())) f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
            }
    }

    private String say(String line) { player.chat.clear(); game.run(line); return String.join("\n", player.chat); }
    /**
     * getDeclaredField looks only at the screen's own class, so that class must declare data
     * itself.
     */
    private static NBTTagCompound data(Object screen) throws ReflectiveOperationException {
        Field f = screen.getClass().getDeclaredField("data");
        f.setAccessible(true);
        return (NBTTagCompound) f.get(screen);
    }
    private NBTTagList offers() { return Contracts.list(Wallet.get(player), "offers"); }
    /** Opens the journal on fresh boards until one offer is wanted; returns its slot. */
    private int board(Predicate<NBTTagCompound> wanted) {
        // Each round drops the stored offers, waits 5 ticks past the throttle and reopens the
        // journal so the server rolls a new board; after 40 rounds with no match the test fails.
        for (int round = 0; round < 40; round++) {
            Wallet.get(player).func_82580_o("offers");
            game.run("tick 5");
            say("/exonpc carteira");
            for (int i = 0; i < offers().func_74745_c(); i++) if (wanted.test(offers().func_150305_b(i))) return i;
        }
        // fail throws; its generic return type only lets it stand as the return value.
        return fail("no wanted offer");
    }
    private String profile() throws java.io.IOException {
        // Button 82 is the PERFIL tab; one rendered frame then returns every string the font drew,
        // joined by newlines.
        mc.field_71462_r.click(82);
        mc.render();
        return String.join("\n", mc.field_71466_p.drawn);
    }
    /**
     * Places the entity at x, height 64, z 0.5 with zero yaw and pitch, spawns it and returns it
     * for chaining.
     */
    private <T extends Entity> T place(T entity, double x) { entity.func_70012_b(x, 64, 0.5, 0, 0); world.func_72838_d(entity); return entity; }

    @Test void profileAndAffinityOffersFollowExoModAndOrigins() throws Exception {
        say("/exonpc carteira");
        // Without the mods, the profile shows the default race, no class, level 1 and karma 0.
        assertTrue(profile().contains("Raça: Viajante\nClasse: Sem classe\nNível RPG: 1 • Karma: 0"));
        // With no mods, every offer's affinity is the empty string.
        for (int i = 0; i < offers().func_74745_c(); i++) assertEquals("", offers().func_150305_b(i).func_74779_i("affinity"));

        mods(true, "exomod", "exoorigens");
        ExoData exo = ExoEvents.get(player);
        // Level, karma and class are written straight into the Exo data; the origin is set through
        // OriginsApi.
        exo.level = 30; exo.karma = 120; exo.playerClass = "paladino";
        assertTrue(OriginsApi.choose(player, "seraph_5"));
        // Rerolls until at least one offer carries an affinity, so the check below covers an
        // affinity board.
        board(o -> !o.func_74779_i("affinity").isEmpty());
        for (int i = 0; i < offers().func_74745_c(); i++)
            assertTrue(Arrays.asList("", "light", "marcial").contains(offers().func_150305_b(i).func_74779_i("affinity")));
        assertTrue(profile().contains("Raça: Serafim\nClasse: Paladino\nNível RPG: 30 • Karma: 120"));
    }

    /** A defender facing a sturdy zombie 3 blocks away, old enough to use skills at once. */
    private EntityZombie duel(double x) {
        EntityDefender guard = new EntityDefender(world);
        // Sets ticks existed to 40, the age the doc comment says lets skills fire at once.
        guard.configureResident(5, "companhia", "", 1, 0);
        guard.field_70173_aa = 40;
        EntityZombie zombie = new EntityZombie(world);
        // Max health and health of 500 keep the zombie alive through every tick of the duel.
        zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500);
        zombie.func_70606_j(500);
        // The zombie stands 3 blocks along x from the guard and becomes the guard's target.
        place(guard, x).func_70624_b(place(zombie, x + 3));
        return zombie;
    }

    @Test void guardProfilesAndDefenderSkillsGoThroughExoMod() throws Exception {
        // The status line reports whether the Exo catalogue is in use and the player's karma.
        assertTrue(say("/exonpc habilidades status").contains("catálogo Exo: false; karma: 0."));
        // The two duels sit at x 40.5 and -40.5, far enough apart not to meet.
        EntityZombie plain = duel(40.5);
        game.run("tick 30");
        // Without exomod the guard deals damage but applies no slowness and records no visual.
        assertTrue(plain.func_110143_aJ() < 500);
        assertNull(plain.func_70660_b(MobEffects.field_76421_d));
        assertTrue(ExoApi.VISUALS.isEmpty());

        mods(true, "exomod");
        ExoEvents.get(player).level = 30;
        ExoEvents.get(player).karma = 25;
        assertTrue(say("/exonpc habilidades status").contains("catálogo Exo: true; karma: 25."));
        // GuardProfiles reads the level set on the Exo data, 30.
        assertEquals(30, GuardProfiles.read(player).level);
        EntityZombie struck = duel(-40.5);
        // Steps one tick at a time, up to 40, and stops as soon as slowness lands.
        for (int t = 0; t < 40 && !struck.func_70644_a(MobEffects.field_76421_d); t++) game.run("tick 1");
        // The registry's skills slow for 80 ticks at amplifier 2; the defender casts a copy clamped to 40 at 0.
        PotionEffect slow = struck.func_70660_b(MobEffects.field_76421_d);
        assertEquals(0, slow.func_76458_c());
        assertTrue(slow.func_76459_b() <= 40);
        // The message supplier prints the recorded visuals only when the assertion fails.
        assertTrue(ExoApi.VISUALS.stream().anyMatch(v -> v.contains(" guard_strike vigor 3 -> Zombie")), ExoApi.VISUALS::toString);
    }

    /**
     * The damage source names the player, so the kill counts as the player's and 10000 ends any
     * summoned health.
     */
    private static void kill(EntityZombie zombie, EntityPlayerMP by) { zombie.func_70097_a(DamageSource.func_76365_a(by), 10000); }

    @Test void bossContractsComeFromTheCatalogAndAdvanceOnAMatchingKill() throws Exception {
        say("/exonpc carteira");
        // Without exobosses no offer has the encounter action.
        for (int i = 0; i < offers().func_74745_c(); i++) assertFalse(offers().func_150305_b(i).func_74779_i("action").equals("encounter"));

        mods(true, "exobosses");
        int slot = board(o -> o.func_74779_i("action").equals("encounter"));
        GuiJournal journal = (GuiJournal) mc.field_71462_r;
        // Opens the contracts tab, picks the found slot, waits out the throttle and accepts with
        // button 60; the accepted contract is then the first active one.
        journal.click(81);
        journal.click(slot);
        game.run("tick 5");
        journal.click(60);
        NBTTagCompound contract = Contracts.list(Wallet.get(player), "active").func_150305_b(0);
        // Limit -1 keeps trailing empty fields, so "boss||" splits into three parts ("boss", "",
        // "") and target[2] always exists.
        String[] target = contract.func_74779_i("target").split("\\|", -1);
        // An empty element or rank accepts any value (see encounterFiltersAndAffinityRules), so
        // frost and elite fill such a blank.
        String element = target[1].isEmpty() ? "frost" : target[1], rank = target[2].isEmpty() ? "elite" : target[2];
        // Swaps the kind, boss for miniboss or anything else for boss, so this kill and the plain
        // zombie must both leave progress at 0.
        kill(BossApi.summon(world, 6.5, 64, 0.5, target[0].equals("boss") ? "miniboss" : "boss", element, rank), player);
        kill(place(new EntityZombie(world), 6.5), player);
        assertEquals(0, Contracts.list(Wallet.get(player), "active").func_150305_b(0).func_74762_e("progress"));
        // Only the boss matching kind, element and rank advances progress to 1.
        kill(BossApi.summon(world, 6.5, 64, 0.5, target[0], element, rank), player);
        assertEquals(1, Contracts.list(Wallet.get(player), "active").func_150305_b(0).func_74762_e("progress"));
    }

    /**
     * Keeps the last instance of the type in the world's list, removes it from the world and
     * returns it, so a later call finds only what remains.
     */
    private <T extends Entity> T newest(Class<T> type) {
        T found = null;
        for (Entity e : world.field_72996_f) if (type.isInstance(e)) found = type.cast(e);
        world.func_72900_e(found);
        return found;
    }

    @Test void residentsTakeOriginsLineagesAndSomeDefendersABestialOne() throws Exception {
        // At 100 percent, every defender summoned with exoorigens loaded takes a beast lineage.
        Settings.bestialDefenderPercent = 100;
        say("/exonpc invocar defensor");
        say("/exonpc invocar morador");
        assertTrue(newest(EntityDefender.class).title().startsWith("Defensor da vila"));
        ResidentIdentity human = newest(EntitySettler.class).identity();
        // Without exoorigens a resident is human_1 with race Humano.
        assertEquals("human_1 Humano", human.lineage + " " + human.race);

        mods(true, "exoorigens");
        say("/exonpc invocar defensor");
        say("/exonpc invocar morador");
        // The defender's beast lineage is one of fox_3, wolf_4 or hawk_3.
        assertTrue(Arrays.asList("fox_3", "wolf_4", "hawk_3").contains(newest(EntityDefender.class).beastLineage()));
        ResidentIdentity settler = newest(EntitySettler.class).identity();
        Lineages.Lineage lineage = Lineages.get(settler.lineage);
        assertEquals(lineage.name, settler.race);
        // The resident's race is its lineage's name, and the lineage tier is at most one above its
        // rank.
        assertTrue(lineage.tier <= settler.rank + 1);
        // Rank 1 fire residents take the one fire lineage of tier 2 or less three times in four, else any of tier 2 or less.
        int fire = 0;
        for (long seed = 0; seed < 40; seed++) {
            ResidentIdentity r = ResidentIdentity.roll(seed, "forjadores", "fogo", 1, 0);
            assertTrue(Lineages.get(r.lineage).tier <= 2);
            if (r.lineage.equals("feline_2")) fire++;
        }
        // Seeds 0 to 39 give 40 rolls; three in four is 30, so the bound allows some spread down
        // to 26 and still demands at least one non-fire roll.
        assertTrue(fire >= 26 && fire < 40, "fire " + fire);
    }

    private void act(GuiNpcShop shop, int index) throws ReflectiveOperationException {
        NBTTagCompound view = data(shop);
        // Sends the action with the screen's own nonce straight through the channel, so a service
        // with no button can still be requested.
        Network.CHANNEL.sendToServer(new Network.Action(index, new UUID(view.func_74763_f("nonceA"), view.func_74763_f("nonceB"))));
    }
    private String click(int id) throws Exception {
        // Waits 5 ticks for the throttle, requires the button to exist and accept the click, then
        // returns the screen's notice.
        game.run("tick 5");
        assertTrue(mc.field_71462_r.click(id), "button " + id);
        return data(mc.field_71462_r).func_74779_i("notice");
    }

    @Test void panteaoServicesAskRealmJourneyOrAnswerUnavailable() throws Exception {
        EntityTrader smith = new EntityTrader(world);
        smith.configureResident(7, "forjadores", "fogo", 1, 0);
        smith.specialize(1);
        place(smith, 2.5);
        // Reputation 30 with the smith's faction, forjadores.
        FactionApi.change(player, "forjadores", 30);
        smith.func_184645_a(player, EnumHand.MAIN_HAND);
        GuiNpcShop shop = (GuiNpcShop) mc.field_71462_r;
        click(101);
        // Without exopanteao the shop shows neither service button, 130 nor 122.
        assertFalse(shop.buttons().stream().anyMatch(b -> b.field_146127_k == 130 || b.field_146127_k == 122));
        game.run("tick 5");
        // Requested anyway, each service answers that the pantheon is unavailable.
        act(shop, 130);
        assertEquals("Panteão indisponível.", data(shop).func_74779_i("notice"));
        game.run("tick 5");
        act(shop, 122);
        assertEquals("Panteão indisponível.", data(shop).func_74779_i("notice"));

        mods(true, "exopanteao");
        click(101);
        // Service 130 completes and sets the player's persisted realm to the smith's faction.
        assertEquals("Serviço concluído.", click(130));
        NBTTagCompound realm = player.getEntityData().func_74775_l("PlayerPersisted").func_74775_l("exoPantheon");
        assertEquals("forjadores", realm.func_74779_i("realm"));
        shop.click(151);
        // Service 132 first fails its requirements; practice 20, three of one item and two of
        // another then satisfy it.
        assertTrue(click(132).startsWith("Requisitos não atendidos."));
        realm.func_74768_a("practice", 20);
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151137_ax, 3));
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151166_bC, 2));
        assertEquals("Serviço concluído.", click(132));
        assertTrue(realm.func_74767_n("technique403"));
        // Completing the service consumes both required items from the inventory.
        assertTrue(player.field_71071_by.field_70462_a.stream().noneMatch(s -> s.func_77973_b() == Items.field_151137_ax || s.func_77973_b() == Items.field_151166_bC));
        game.run("tick 5");
        // Service 122 opens the pantheon screen on page 3 with the smith's position and entity id.
        assertTrue(shop.click(122));
        game.run("tick 5");
        br.exopanteao.Network.Screen realmScreen = (br.exopanteao.Network.Screen) mc.field_71462_r;
        assertEquals(3, realmScreen.page);
        assertEquals(smith.func_180425_c(), realmScreen.pos);
        assertEquals(smith.func_145782_y(), realmScreen.entity);
    }

    private ModelBiped render(EntityDefender guard) {
        // Renders the guard once at the origin and returns the renderer's main model for pose
        // checks.
        Render<EntityDefender> renderer = mc.func_175598_ae().func_78713_a(guard);
        renderer.func_76986_a(guard, 0, 0, 0, 0, 0);
        return (ModelBiped) ((RenderLivingBase<?>) renderer).func_177087_b();
    }

    @Test void journeyLinksOpenTheExoScreensAndRenderingCallsTheHooks() throws Exception {
        say("/exonpc carteira");
        GuiJournal journal = (GuiJournal) mc.field_71462_r;
        journal.click(83);
        // Without the mods, each journey link accepts the click but the journal stays open.
        for (int id = 900; id <= 902; id++) {
            assertTrue(journal.click(id));
            assertSame(journal, mc.field_71462_r);
        }
        EntityDefender guard = place(new EntityDefender(world), 4.5);
        guard.setBeastLineage("fox_3");
        // Without the mods, the fox lineage gives no z rotation on the right arm and draws nothing
        // through BeastRender.
        assertEquals(0F, render(guard).field_178723_h.field_78808_h);
        assertTrue(BeastRender.DRAWN.isEmpty());

        mods(true, MODS);
        mc.func_147108_a(journal);
        // With every mod loaded, 900 opens the journey hub over the Exo menu, 901 the origins menu
        // and 902 the bosses menu; the journal is reopened before each click.
        journal.click(900);
        assertTrue(((GuiJourneyHub) mc.field_71462_r).parent instanceof GuiExoMenu);
        mc.func_147108_a(journal);
        journal.click(901);
        assertTrue(mc.field_71462_r instanceof br.exoorigens.Menu);
        mc.func_147108_a(journal);
        journal.click(902);
        assertTrue(mc.field_71462_r instanceof br.exobosses.Network.Menu);
        assertTrue(render(guard).field_178723_h.field_78808_h > 0);
        // The render hook records the guard's name with Kitsune for the fox_3 lineage.
        assertEquals(Arrays.asList(guard.func_70005_c_() + ": Kitsune"), BeastRender.DRAWN);
    }

    @Test void encounterFiltersAndAffinityRules() {
        NBTTagCompound subject = new NBTTagCompound();
        // A subject with no kind fails even the "boss||" filter.
        assertFalse(BossContracts.matches("boss||", subject));
        subject.func_74778_a("kind", "boss");
        subject.func_74778_a("elementId", "fire");
        subject.func_74778_a("rankId", "elite");
        // Empty element and rank accept any value; filled ones must be equal, and so must the
        // kind.
        assertTrue(BossContracts.matches("boss||", subject));
        assertTrue(BossContracts.matches("boss|fire|elite", subject));
        assertFalse(BossContracts.matches("boss|frost|", subject));
        assertFalse(BossContracts.matches("miniboss||elite", subject));
        // A filter with only two fields fails, even when both fields match.
        assertFalse(BossContracts.matches("boss|fire", subject));
        // Advancing with an empty contract and subject reports no progress.
        assertFalse(BossContracts.advance(new NBTTagCompound(), new NBTTagCompound()));

        Profile profile = new Profile();
        profile.tags.add("light");
        profile.karma = -1;
        // With the light tag but karma -1 light is refused, and with no tags but karma 100 it is
        // accepted, so karma decides light here.
        assertFalse(profile.eligible("light"));
        profile.tags.clear();
        profile.karma = 100;
        assertTrue(profile.eligible("light"));
        assertTrue(profile.eligible(""));
        assertFalse(profile.eligible("dark"));
        // The empty affinity is accepted; dark and cosmic are refused at karma 100.
        assertFalse(profile.eligible("cosmic"));
    }
}
