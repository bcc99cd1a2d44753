package br.brinolio;

import br.brinolio.client.GuiNpcShop;
import br.exoapi.ExoServices;

import java.io.File;
import java.util.UUID;

import host.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Shared start for the citizen tests: the example's server and player, and the player's ways to act. */
abstract class CitizenTest {
    Example game;
    EntityPlayerMP player;
    WorldServer world;
    final Minecraft mc = Minecraft.func_71410_x();

    @BeforeEach void start() throws Exception { game = new Example(new File("target/test-config")); player = game.player; world = player.func_71121_q(); }
    @AfterEach void stop() throws Exception { mc.func_147108_a(null); ExoServices.registerProgression(null); game.stop(); }

    String say(String line) { player.chat.clear(); game.run(line); return String.join("\n", player.chat); }
    void tick(int n) { game.run("tick " + n); }

    /** Runs /exonpc invocar and returns the entity it added. */
    <T extends Entity> T spawn(String word, Class<T> type) {
        say("/exonpc invocar " + word);
        Entity last = world.field_72996_f.get(world.field_72996_f.size() - 1);
        return type.cast(last);
    }

    /** The data the open screen shows (dialogue or journal). */
    NBTTagCompound view() {
        try {
            java.lang.reflect.Field f = mc.field_71462_r.getClass().getDeclaredField("data");
            f.setAccessible(true);
            return (NBTTagCompound) f.get(mc.field_71462_r);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }
    NBTTagCompound shop() { return mc.field_71462_r instanceof GuiNpcShop ? view() : null; }

    /** A contract of that template with the given goal and progress. */
    static NBTTagCompound contract(int template, int goal, int progress) {
        NBTTagCompound q = Contracts.roll(Contracts.TEMPLATES[template], new Profile(), new java.util.Random(template));
        q.func_74768_a("goal", goal);
        q.func_74768_a("progress", progress);
        return q;
    }
    void activate(NBTTagCompound... contracts) {
        NBTTagList list = new NBTTagList();
        for (NBTTagCompound q : contracts) list.func_74742_a(q);
        Wallet.get(player).func_74782_a("active", list);
    }
    NBTTagList list(String key) { return Contracts.list(Wallet.get(player), key); }

    /** Sends an action with the open screen's nonce, as its buttons do. */
    void act(int index) { act(index, new UUID(view().func_74763_f("nonceA"), view().func_74763_f("nonceB"))); }
    void act(int index, UUID nonce) { Network.CHANNEL.sendToServer(new Network.Action(index, nonce)); }
}
