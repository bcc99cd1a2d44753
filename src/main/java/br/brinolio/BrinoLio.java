/*
 * Sets up the NPC mod across the Forge lifecycle. Pre-initialisation loads the settings from the
 * config directory, registers networking and eight citizen entity types, then adds the event
 * listener, the village house piece, the forest generator and the side-specific proxy setup.
 * Initialisation then registers the Exo bridge and natural spawns. The server hooks add the
 * command when a server starts and clear sessions and guard profiles once it stops.
 */
package br.brinolio;

import br.brinolio.entity.EntityApothecary;
import br.brinolio.entity.EntityArtisan;
import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;
import br.brinolio.world.ForestEncounters;
import br.brinolio.world.VillageHouse;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

@Mod(modid = BrinoLio.MODID, name = "Exo NPCs", version = BrinoLio.VERSION, acceptedMinecraftVersions = "[1.12.2]",
     dependencies = "required-after:exoapi@[1.0.0,2.0.0);after:exomod;after:exoorigens")
public class BrinoLio {
    public static final String MODID = "brinolio", VERSION = "1.4.3-API";
    @Mod.Instance(MODID)
    public static BrinoLio instance;
    @SidedProxy(clientSide = "br.brinolio.client.ClientProxy", serverSide = "br.brinolio.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Settings must load first, because later steps read them; the village house handler is
        // only registered when Settings.villageHouses is already set.
        Settings.load(event.getModConfigurationDirectory());
        Network.register();
        // The numeric ids 0 to 7 must stay unique within the mod. The two hex values are the spawn
        // egg's primary and secondary colours.
        entity(EntityTrader.class, "merchant", 0, 0x705239, 0xC69B57);
        entity(EntityBroker.class, "broker", 1, 0xE8DCBC, 0xBBA052);
        entity(EntitySettler.class, "resident", 2, 0x675A82, 0xD4B3DF);
        entity(EntityWeaver.class, "weaver", 3, 0x302B28, 0x8DAD48);
        entity(EntityWanderer.class, "wanderer", 4, 0x304535, 0x777266);
        entity(EntityArtisan.class, "artisan", 5, 0x485E89, 0xC69B57);
        entity(EntityApothecary.class, "apothecary", 6, 0x527A66, 0xBBA052);
        entity(EntityDefender.class, "defender", 7, 0x455C87, 0xCEB677);

        MinecraftForge.EVENT_BUS.register(new Events());
        // The house piece is registered under "BrinoLioHouse" whatever the setting; only the
        // creation handler below depends on Settings.villageHouses.
        MapGenStructureIO.func_143031_a(VillageHouse.class, "BrinoLioHouse");
        if (Settings.villageHouses) VillagerRegistry.instance().registerVillageCreationHandler(new VillageHouse.Handler());
        // The 20 is the weight Forge uses to order this generator among other registered world
        // generators.
        GameRegistry.registerWorldGenerator(new ForestEncounters(), 20);
        // Runs last, after every entity is registered. The proxy field holds ClientProxy or
        // CommonProxy, depending on the side.
        proxy.preInit();
    }

    private void entity(Class<? extends Entity> type, String path, int id, int primary, int secondary) {
        // Each citizen is tracked up to 64 blocks away, updated every 3 ticks, and sends velocity
        // updates. It is registered against the injected mod instance.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, path), type, path, id,
                instance, 64, 3, true, primary, secondary);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ExoBridge.register();
        Events.naturalSpawns();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandNpcs());
    }

    @Mod.EventHandler
    public void stopped(FMLServerStoppedEvent event) {
        // Drops per-server network sessions and guard profiles, so a server started later in the
        // same process begins without them.
        Network.clearSessions();
        GuardProfiles.clear();
    }
}
