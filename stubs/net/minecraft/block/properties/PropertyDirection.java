// Stand-in for the game's facing block-state property.
package net.minecraft.block.properties;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    public PropertyDirection(String name) { super(name); }
}
