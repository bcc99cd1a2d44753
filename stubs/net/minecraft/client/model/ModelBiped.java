// Stand-in for the game's humanoid model: head, body, arms and legs posed from the walk cycle.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k;

    public ModelBiped() { this(0.0F); }
    public ModelBiped(float modelSize) { this(modelSize, 0.0F, 64, 32); }
    public ModelBiped(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, modelSize);
        field_178720_f = part(32, 0, -4, -8, -4, 8, 8, 8, modelSize + 0.5F);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, modelSize);
        // Arms and legs get no rotation points here, unlike the game, so they pivot at the origin.
        field_178723_h = part(40, 16, -3, -2, -2, 4, 12, 4, modelSize);
        field_178724_i = part(40, 16, -1, -2, -2, 4, 12, 4, modelSize);
        field_178721_j = part(0, 16, -2, 0, -2, 4, 12, 4, modelSize);
        field_178722_k = part(0, 16, -2, 0, -2, 4, 12, 4, modelSize);
    }
    private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d, float size) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, w, h, d, size);
        return part;
    }
    /** Arms and legs swing opposite each other with the walk; nothing else turns. */
    @Override public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // The game's walk factor is 0.6662, its arms also sway with age, and its headwear copies
        // the head's angles.
        float swing = (float) Math.cos(limbSwing * 0.66F) * limbSwingAmount;
        for (ModelRenderer p : new ModelRenderer[]{field_178723_h, field_178724_i, field_178721_j, field_178722_k}) { p.field_78796_g = 0; p.field_78808_h = 0; }
        field_178723_h.field_78795_f = -swing;
        field_178724_i.field_78795_f = swing;
        field_178721_j.field_78795_f = swing * 1.4F;
        field_178722_k.field_78795_f = -swing * 1.4F;
        field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
        field_78116_c.field_78795_f = headPitch * 0.017453292F;
    }
    @Override public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        for (ModelRenderer p : new ModelRenderer[]{field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k}) p.func_78785_a(scale);
    }
}
