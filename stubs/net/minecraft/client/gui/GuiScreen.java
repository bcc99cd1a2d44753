// Stand-in for the game's screen: set up at a size with initGui, buttons drawn by drawScreen, a click on an
// enabled button goes to actionPerformed.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc; field_146289_q = mc.field_71466_p; field_146294_l = width; field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }
    /** initGui */
    public void func_73866_w_() {}
    /** drawScreen: the buttons */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { for (GuiButton b : new ArrayList<GuiButton>(field_146292_n)) b.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks); }
    /** drawDefaultBackground */
    public void func_146276_q_() {}
    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException {}
    /** mouseClicked: the first enabled button under the point */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : new ArrayList<GuiButton>(field_146292_n))
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) { func_146284_a(b); return; }
    }
    /** handleMouseInput: the stand-in has no mouse events of its own */
    public void func_146274_d() throws IOException {}
    /** doesGuiPauseGame */
    public boolean func_73868_f() { return true; }
    /** onGuiClosed */
    public void func_146281_b() {}
    public List<GuiButton> buttons() { return field_146292_n; }
    /** A left click at the centre of the button with that id, as a player clicks it; false when there is none. */
    public boolean click(int id) throws IOException {
        for (GuiButton b : new ArrayList<GuiButton>(field_146292_n))
            if (b.field_146127_k == id && b.field_146125_m) { func_73864_a(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2, 0); return true; }
        return false;
    }
}
