/*
 * Static drawing helpers and cross-mod links for the NPC screens. frame, panel, currency and
 * amount fill rectangles and draw shadowed text in fixed colours, placing numbers 12 pixels right
 * of the coin glyph. links adds three buttons with ids 900 to 902, each enabled only when the mod
 * at the same index of MODS is loaded. open maps a clicked id back to that index and opens the
 * mod's menu by reflection.
 */
package br.brinolio.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.Loader;

final class NpcUi extends Gui {
    static final int ACCENT = 0xFF86D6FF, TEXT = 0xFFE7ECF2, GOOD = 0xFF82D8AC, GOLD = 0xFFF3D58B;
    /**
     * MODS and LABELS are parallel: index i gives the mod checked for button 900 + i and that
     * button's label.
     */
    static final String[] MODS = {"exomod", "exoorigens", "exobosses"};
    static final String[] LABELS = {"EXO • PERSONAGEM", "ORIGENS • RAÇAS", "ASCENDENTES • ENCONTROS"};

    static void frame(FontRenderer f, int x, int y, int w, int h, String title, long coins) {
        func_73734_a(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF597699);
        func_73734_a(x, y, x + w, y + h, 0xF80B111F);
        func_73734_a(x + 2, y + 2, x + w - 2, y + 29, 0xFF1C304B);
        func_73734_a(x + 8, y + 29, x + w - 8, y + 30, 0xFF7660B9);
        func_73734_a(x - 2, y - 2, x + 17, y - 1, ACCENT);
        func_73734_a(x + w - 17, y + h + 1, x + w + 2, y + h + 2, 0xFFA78CE5);
        String cash = String.valueOf(coins);
        // Right-aligns the balance. For x 0, w 200 and a text width of 12, moneyX is 141, and the
        // digits start at moneyX + 12 after the glyph.
        int moneyX = x + w - 34 - f.func_78256_a(cash) - 13;
        // A negative balance hides the glyph and the number, but moneyX still limits the title
        // width.
        if (coins >= 0) {
            currency(moneyX, y + h - 12);
            f.func_175063_a(cash, moneyX + 12, y + h - 11, GOLD);
        }
        // The title is clipped to end 20 pixels before the money and is never narrower than 20
        // pixels.
        f.func_175063_a(f.func_78269_a(title, Math.max(20, moneyX - x - 20)), x + 12, y + 10, TEXT);
        f.func_175063_a("Varzea Generator", x + 12, y + h - 11, 0xFF91A1B3);
    }

    // Draws the 7x9 coin glyph pixel by pixel
    static void currency(int x, int y) {
        String[] rows = {"0101000", "1111100", "0101010", "0101010", "0111100", "0101010", "0101010", "1111100", "0101000"};
        for (int row = 0; row < rows.length; row++)
            for (int col = 0; col < rows[row].length(); col++)
                if (rows[row].charAt(col) == '1')
                    func_73734_a(x + col, y + row, x + col + 1, y + row + 1, GOLD);
    }

    static void panel(int x, int y, int w, int h, int accent) {
        func_73734_a(x, y, x + w, y + h, 0xED121D30);
        func_73734_a(x, y, x + w, y + 1, accent);
        func_73734_a(x, y, x + 1, y + h, 0xFF293D59);
    }

    static void amount(FontRenderer f, int x, int y, long qty, String label) {
        f.func_175063_a(label, x, y, TEXT);
        // Moves past the label plus a 3-pixel gap. The number starts 12 pixels later, which is 5
        // pixels past the 7-pixel glyph.
        x += f.func_78256_a(label) + 3;
        currency(x, y);
        f.func_175063_a(String.valueOf(qty), x + 12, y, GOLD);
    }

    static void links(List<GuiButton> l, int x, int y, int w) {
        for (int i = 0; i < 3; i++) {
            // Buttons are 24 pixels tall and rows are 29 pixels apart, leaving a 5-pixel gap
            // between them.
            Button b = new Button(900 + i, x, y + i * 29, w, 24, LABELS[i], false);
            b.field_146124_l = Loader.isModLoaded(MODS[i]);
            l.add(b);
        }
    }

    static void open(int id) {
        Minecraft mc = Minecraft.func_71410_x();
        // The range check runs before the lookup, so an id outside 900 to 902 never indexes MODS.
        if (id < 900 || id > 902 || !Loader.isModLoaded(MODS[id - 900])) return;
        try {
            // Id 900 builds GuiJourneyHub around a new GuiExoMenu, and id 901 creates
            // br.exoorigens.Menu. Id 902 invokes the static requestMenu instead of passing a
            // screen to func_147108_a.
            if (id == 900) mc.func_147108_a((GuiScreen) Class.forName("br.exomod.client.GuiJourneyHub")
                    .getConstructor(GuiScreen.class).newInstance((GuiScreen) Class.forName("br.exomod.client.GuiExoMenu").newInstance()));
            else if (id == 901) mc.func_147108_a((GuiScreen) Class.forName("br.exoorigens.Menu").newInstance());
            else Class.forName("br.exobosses.Network").getMethod("requestMenu").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Any reflective failure or linkage error becomes a chat message, sent only when a
            // player exists.
            if (mc.field_71439_g != null)
                mc.field_71439_g.func_145747_a(new TextComponentString("Menu complementar indisponível nesta versão."));
        }
    }

    static final class Button extends JourneyUi.Button {
        Button(int id, int x, int y, int w, int h, String text, boolean selected) {
            super(id, x, y, w, h, text, selected);
        }
    }
}
