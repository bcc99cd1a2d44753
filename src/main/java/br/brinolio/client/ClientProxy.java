/*
 * Sets up the client and routes server payloads. preInit binds six citizen entity classes to the
 * human renderer and two others to the vanilla spider and zombie renderers. It also registers the
 * wallet key and subscribes this proxy and a quest HUD to the event bus. A press of the key while
 * a player exists and no screen is open sends an action to the server. Incoming NBT is handled on
 * the client thread and sent by its "kind" string to the HUD, the journal, the faction screen or
 * the shop screen.
 */
package br.brinolio.client;

import br.brinolio.CommonProxy;
import br.brinolio.Network;
import br.brinolio.entity.EntityApothecary;
import br.brinolio.entity.EntityArtisan;
import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.client.renderer.entity.RenderZombie;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy {
    /**
     * Registered in preInit before any input event can read it.
     */
    private static final KeyBinding WALLET =
            new KeyBinding("key.brinolio.wallet", Keyboard.KEY_N,
                    "key.categories.brinolio");
    @Override public void preInit() {
        RenderingRegistry.registerEntityRenderingHandler(EntityDefender.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityTrader.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityBroker.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntitySettler.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityArtisan.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityApothecary.class,
                m -> new HumanCitizenRenderer(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityWeaver.class,
                m -> new RenderSpider(m));
        RenderingRegistry.registerEntityRenderingHandler(EntityWanderer.class,
                m -> new RenderZombie(m));
        ClientRegistry.registerKeyBinding(WALLET);
        // Registering this instance is what lets key() receive key input events.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new QuestHud()); // HUD de objetivos
    }

    @SubscribeEvent
    public void key(InputEvent.KeyInputEvent e) {
        Minecraft mc = Minecraft.func_71410_x();
        // The open-screen check keeps the key from sending a request while the player is typing in
        // chat or using another GUI.
        if (!WALLET.func_151468_f() || mc.field_71439_g == null || mc.field_71462_r != null) return;
        // Action code -100 is sent without a target entity for the server to handle.
        Network.CHANNEL.sendToServer(new Network.Action(-100, new UUID(0L, 0L)));
    }
    @Override public void receive(NBTTagCompound data) {
        // O pacote entra na fila da thread do cliente e só então lê o estado do cliente.
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            // Payloads that arrive before a player exists are dropped.
            if (data == null || mc.field_71439_g == null) return;
            // A "hud" payload updates the overlay and forwards progress to a journal that is
            // already open, but never opens a screen itself.
            if (data.func_74779_i("kind").equals("hud")) {
                QuestHud.receive(data);
                if (mc.field_71462_r instanceof GuiJournal)
                    ((GuiJournal) mc.field_71462_r).progress(data);
            } else if (data.func_74779_i("kind").equals("factions")) {
                // An open faction screen is refreshed in place, which keeps its filters and
                // scroll; otherwise a new one opens with the current screen as parent, so its back
                // button returns there.
                if (mc.field_71462_r instanceof GuiFactions)
                    ((GuiFactions) mc.field_71462_r).receive(
                            data.func_150295_c("factions", 10));
                else mc.func_147108_a(new GuiFactions(mc.field_71462_r,
                            data.func_150295_c("factions", 10)));
            } else if (data.func_74779_i("kind").equals("journal")) {
                QuestHud.receive(data); // mantém o HUD sincronizado com o diário
                if (mc.field_71462_r instanceof GuiJournal)
                    ((GuiJournal) mc.field_71462_r).receive(data);
                else mc.func_147108_a(new GuiJournal(data));
            } else if (data.func_74767_n("closed")) {
                if (mc.field_71462_r instanceof GuiNpcShop) mc.func_147108_a(null);
            } else if (mc.field_71462_r instanceof GuiNpcShop)
                ((GuiNpcShop) mc.field_71462_r).receive(data);
            else mc.func_147108_a(new GuiNpcShop(data));
        });
    }
}
