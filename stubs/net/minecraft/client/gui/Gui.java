// Stand-in for the game's GUI drawing helpers; rectangles are not drawn, text goes to the font.
package net.minecraft.client.gui;

public class Gui {
    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}
    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, x, y, color); }
    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color); }
}
