// Stand-in for the game's block state: an immutable block with property values.
package net.minecraft.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer implements IBlockState {
    private final Block block;
    private final Map<IProperty<?>, Comparable<?>> values;

    public BlockStateContainer(Block block, Map<IProperty<?>, Comparable<?>> values) { this.block = block; this.values = Collections.unmodifiableMap(values); }
    @Override public Block func_177230_c() { return block; }
    /**
     * Adds any property, and getValue gives null for one never set; the game's block state throws
     * IllegalArgumentException for a property its block does not declare.
     */
    @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
        Map<IProperty<?>, Comparable<?>> copy = new HashMap<IProperty<?>, Comparable<?>>(values);
        copy.put(property, value);
        return new BlockStateContainer(block, copy);
    }
    @SuppressWarnings("unchecked") @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) { return (T) values.get(property); }
    @Override public Material func_185904_a() { return block.material; }
    @Override public boolean func_185896_q() { return block.fullCube; }
    @Override public boolean equals(Object o) { return o instanceof BlockStateContainer && ((BlockStateContainer) o).block == block && ((BlockStateContainer) o).values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
