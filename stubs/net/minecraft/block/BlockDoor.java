// Stand-in for the game's door block with its facing and half properties.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;

public class BlockDoor extends Block {
    /** FACING */
    public static final PropertyDirection field_176520_a = new PropertyDirection("facing");
    /** HALF */
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = new PropertyEnum<EnumDoorHalf>("half");

    public enum EnumDoorHalf { UPPER, LOWER }

    public BlockDoor(String name) { super(name, Material.WOOD, false); }
}
