// Stand-in for ExoOrigens' lineage menu: one button per lineage in the catalogue.
package br.exoorigens;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class Menu extends GuiScreen {
    @Override public void func_73866_w_() {
        int i = 0;
        for (Lineages.Lineage l : Lineages.all()) { field_146292_n.add(new GuiButton(i, 10 + i / 8 * 110, 30 + i % 8 * 24, 100, 20, l.name)); i++; }
    }
}
