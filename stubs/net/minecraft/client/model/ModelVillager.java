// Stand-in for the game's villager model.
package net.minecraft.client.model;

public class ModelVillager extends ModelBase {
    public ModelRenderer field_78191_a, field_78189_b;

    /**
     * The scale argument is ignored, unlike the game's model.
     */
    public ModelVillager(float scale) {
        field_78191_a = new ModelRenderer(this, 0, 0).func_78789_a(-4, -10, -4, 8, 10, 8);
        field_78189_b = new ModelRenderer(this, 16, 20).func_78789_a(-4, 0, -3, 8, 12, 6);
    }
}
