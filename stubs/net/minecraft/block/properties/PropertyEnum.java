// Stand-in for the game's enum block-state property.
package net.minecraft.block.properties;

public class PropertyEnum<T extends Enum<T>> implements IProperty<T> {
    private final String name;

    public PropertyEnum(String name) { this.name = name; }
    @Override public String func_177701_a() { return name; }
}
