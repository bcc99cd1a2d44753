// Stand-in for the game's block materials: only the flags the stand-in world asks.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, false, true), GRASS = new Material(false, true, false),
            GROUND = new Material(false, true, false), WOOD = new Material(false, true, false), ROCK = new Material(false, true, false),
            SAND = new Material(false, true, false), GLASS = new Material(false, true, false), LEAVES = new Material(false, true, false),
            WATER = new Material(true, false, true), LAVA = new Material(true, false, true), VINE = new Material(false, false, true),
            PLANTS = new Material(false, false, false), CIRCUITS = new Material(false, false, false), WEB = new Material(false, false, false);
    private final boolean liquid, solid, replaceable;

    /**
     * Takes the three flags directly; the game's Material takes a map colour and gets them from
     * subclasses and setters.
     */
    public Material(boolean liquid, boolean solid, boolean replaceable) { this.liquid = liquid; this.solid = solid; this.replaceable = replaceable; }
    /** isLiquid */
    public boolean func_76224_d() { return liquid; }
    /** blocksMovement */
    public boolean func_76230_c() { return solid; }
    /** isReplaceable */
    public boolean func_76222_j() { return replaceable; }
}
