// Stand-in for the game's attribute instance; the stand-in has no modifiers, so the value is the clamped base.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
    private final IAttribute attribute;
    private double base;

    public IAttributeInstance(IAttribute attribute) { this.attribute = attribute; base = attribute.func_111110_b(); }
    /** getAttribute */
    public IAttribute func_111123_a() { return attribute; }
    /** getBaseValue */
    public double func_111125_b() { return base; }
    /** setBaseValue */
    public void func_111128_a(double value) { base = value; }
    /** getAttributeValue */
    public double func_111126_e() { return attribute.func_111109_a(base); }
}
