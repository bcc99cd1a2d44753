/*
 * Keeps the latest quest payload sent to the client and draws it as a progress list in the
 * top-right corner. receive() replaces the stored compound and compares the old and new active
 * lists, raising a six-second completion toast. draw() runs on each overlay post event and reads
 * only that stored state. Both tie the data to the world that was current at receive time, so a
 * world change discards it.
 */
package br.brinolio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class QuestHud extends Gui {
    private static NBTTagCompound data = new NBTTagCompound();
    private static long toastUntil;
    private static String toast = "";
    private static Object world;

    public static void receive(NBTTagCompound payload) {
        Minecraft mc = Minecraft.func_71410_x();
        // A different world resets the stored data, so quests from the previous world are never
        // compared against new ones.
        if (world != mc.field_71441_e) {
            data = new NBTTagCompound();
            world = mc.field_71441_e;
        }
        NBTTagList before = data.func_150295_c("active", 10);
        NBTTagList now = payload.func_150295_c("active", 10);
        // Show a toast for quests that just reached their goal since the last update
        for (int i = 0; i < now.func_74745_c(); i++) {
            NBTTagCompound q = now.func_150305_b(i);
            if (q.func_74762_e("progress") < q.func_74762_e("goal")) continue;
            for (int j = 0; j < before.func_74745_c(); j++) {
                NBTTagCompound old = before.func_150305_b(j);
                if (old.func_74779_i("id").equals(q.func_74779_i("id")) && old.func_74762_e("progress") < old.func_74762_e("goal")) {
                    toast = "Missão concluída! Pressione N para receber.";
                    toastUntil = System.currentTimeMillis() + 6000L;
                }
            }
        }
        data = payload.func_74737_b();
    }

    @SubscribeEvent
    public void draw(RenderGameOverlayEvent.Post event) {
        // Only the ALL element is handled, so the list is drawn once per overlay pass.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn without a player, with a screen open, when field_74319_N is set, or
        // before data for the current world has arrived.
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N || mc.field_71462_r != null || world != mc.field_71441_e) return;
        NBTTagList list = data.func_150295_c("active", 10).func_74737_b();
        // A factionHud compound, when present, appears as one more row after the active quests.
        if (data.func_150297_b("factionHud", 10)) list.func_74742_a(data.func_74775_l("factionHud"));
        if (list.func_74745_c() == 0) return;
        ScaledResolution res = event.getResolution();
        // On a 480-wide scaled screen, width is min(190, 230) = 190 and x is 480 - 190 - 7 = 283.
        // Narrower screens shrink the panel to half the width minus 10.
        int width = Math.min(190, res.func_78326_a() / 2 - 10);
        int x = res.func_78326_a() - width - 7, y = 12;
        func_73734_a(x - 5, y - 5, x + width, y + 16 + list.func_74745_c() * 32, 0xBD0B111F);
        mc.field_71466_p.func_175063_a("MISSÕES • N", x, y, 0x86D6FF);
        y += 17;
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound q = list.func_150305_b(i);
            // goal is raised to at least 1 so the bar division below never divides by zero.
            int progress = q.func_74762_e("progress"), goal = Math.max(1, q.func_74762_e("goal"));
            mc.field_71466_p.func_175063_a(mc.field_71466_p.func_78269_a(q.func_74779_i("title"), width - 5), x, y, 0xDFE5EA);
            mc.field_71466_p.func_175063_a(progress >= goal ? "Concluída • receber no diário" : progress + " / " + goal, x, y + 10, progress >= goal ? 0x9BDDAD : 0xBFC9D4);
            func_73734_a(x, y + 22, x + width - 5, y + 24, 0xFF354354);
            // The fill is capped at full length. Progress 3 of goal 6 at width 190 fills 185 * 3 /
            // 6 = 92 pixels.
            func_73734_a(x, y + 22, x + (width - 5) * Math.min(progress, goal) / goal, y + 24, NpcUi.GOOD);
            y += 32;
        }
        // The toast is drawn until toastUntil passes and is clipped to the screen width minus 20.
        if (System.currentTimeMillis() < toastUntil) mc.field_71466_p.func_175063_a(mc.field_71466_p.func_78269_a(toast, res.func_78326_a() - 20), 10, res.func_78328_b() / 2 - 24, 0xB5E9B4);
    }
}
