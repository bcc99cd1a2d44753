// Stand-in for the game's block-state property.
package net.minecraft.block.properties;

public interface IProperty<T extends Comparable<T>> {
    /** getName */
    String func_177701_a();
}
