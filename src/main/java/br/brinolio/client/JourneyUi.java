package br.brinolio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/** Shared look of the mod's screens. */
final class JourneyUi {
    private JourneyUi() {}

    /**
     * A flat button in NpcUi's colours. Callers pass whether it is the selected tab, row or topic,
     * and a selected button is drawn highlighted; a disabled one is greyed.
     */
    static class Button extends GuiButton {
        final boolean selected;

        Button(int id, int x, int y, int w, int h, String text, boolean selected) {
            super(id, x, y, w, h, text);
            this.selected = selected;
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partial) {
            if (!field_146125_m) return;
            int x = field_146128_h, y = field_146129_i, w = field_146120_f, h = field_146121_g;
            boolean hover = mouseX >= x && mouseY >= y && mouseX < x + w && mouseY < y + h;
            func_73734_a(x, y, x + w, y + h, !field_146124_l ? 0xFF293D59 : selected ? NpcUi.GOLD : hover ? NpcUi.ACCENT : 0xFF597699);
            func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, selected ? 0xFF2A4466 : 0xFF1C304B);
            func_73732_a(mc.field_71466_p, mc.field_71466_p.func_78269_a(field_146126_j, w - 6), x + w / 2, y + (h - 8) / 2,
                    !field_146124_l ? 0xFF6F7F92 : selected ? NpcUi.GOLD : NpcUi.TEXT);
        }
    }
}
