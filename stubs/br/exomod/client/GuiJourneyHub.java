// Stand-in for ExoMod's journey hub screen: its back button returns to the parent screen.
package br.exomod.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiJourneyHub extends GuiScreen {
    public final GuiScreen parent;

    public GuiJourneyHub(GuiScreen parent) { this.parent = parent; }
    @Override public void func_73866_w_() { field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 50, field_146295_m - 30, 100, 20, "Voltar")); }
    @Override protected void func_146284_a(GuiButton button) { if (button.field_146127_k == 0) field_146297_k.func_147108_a(parent); }
}
