// Stand-in for the game's model part: boxes, rotation point and angles; drawing only counts.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public float field_78795_f, field_78796_g, field_78808_h, field_78800_c, field_78797_d, field_78798_e;
    public boolean field_78806_j = true;
    public final List<float[]> boxes = new ArrayList<float[]>();
    public int renders;

    public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {}
    public ModelRenderer(ModelBase model) { this(model, 0, 0); }
    /** addBox */
    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) { boxes.add(new float[]{x, y, z, width, height, depth}); return this; }
    /** addBox with an inflation */
    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float scale) { func_78789_a(x, y, z, width, height, depth); }
    /** render */
    public void func_78785_a(float scale) { if (field_78806_j) renders++; }
    /** postRender */
    public void func_78794_c(float scale) {}
}
