// Stand-in for ExoBosses' network: a menu request is answered with the encounter menu on the client.
package br.exobosses;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public final class Network {
    /** The encounter menu: one button per catalogue element. */
    public static class Menu extends GuiScreen {
        @Override public void func_73866_w_() {
            for (int i = 0; i < Catalog.size(); i++) field_146292_n.add(new GuiButton(i, 10, 30 + i * 24, 120, 20, Catalog.element(i).suffix));
        }
    }

    private Network() {}

    public static void requestMenu() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> mc.func_147108_a(new Menu()));
    }
}
