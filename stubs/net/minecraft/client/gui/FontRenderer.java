// Stand-in for the game's font: every character is 6 pixels wide; text is measured, trimmed and wrapped,
// and what would be drawn is kept in a list instead of drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public static final int CHAR_WIDTH = 6;
    public final int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<String>();

    /** getStringWidth */
    public int func_78256_a(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }
    /** trimStringToWidth */
    public String func_78269_a(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / CHAR_WIDTH))); }
    /** listFormattedStringToWidth: word-wrapped lines no wider than width (a word too long is split) */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        int max = Math.max(1, width / CHAR_WIDTH);
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > max) {
                    if (line.length() > 0) { lines.add(line.toString()); line.setLength(0); }
                    lines.add(word.substring(0, max));
                    word = word.substring(max);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > max) { lines.add(line.toString()); line.setLength(0); }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }
    /** drawStringWithShadow: returns the x where the text ends */
    public int func_175063_a(String text, float x, float y, int color) { drawn.add(text); return (int) x + func_78256_a(text); }
}
