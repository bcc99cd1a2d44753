// Stand-in for the game's block: registry name, material, whether it is a full solid cube.
package net.minecraft.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class Block {
    public static final Map<ResourceLocation, Block> REGISTRY = new LinkedHashMap<ResourceLocation, Block>();
    public final Material material;
    public final boolean fullCube;
    private final ResourceLocation name;
    private final IBlockState defaultState;

    static { net.minecraft.item.Item.load("net.minecraft.init.Blocks"); }

    public Block(String name, Material material, boolean fullCube) {
        this.name = new ResourceLocation(name);
        this.material = material;
        this.fullCube = fullCube;
        defaultState = new BlockStateContainer(this, new HashMap<net.minecraft.block.properties.IProperty<?>, Comparable<?>>());
        // Each constructed block registers itself here under its name, replacing an earlier block
        // of that name; the game's Block constructor registers nothing.
        REGISTRY.put(this.name, this);
    }
    public ResourceLocation getRegistryName() { return name; }
    /** getDefaultState */
    public IBlockState func_176223_P() { return defaultState; }
    /** isReplaceable */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return material.func_76222_j(); }
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return material == Material.AIR; }
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return material == Material.LEAVES; }
    @Override public String toString() { return "Block{" + name + "}"; }
}
