// Stand-in for Forge's villager registry: the village piece creation handlers.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.EnumFacing;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureVillagePieces;

public class VillagerRegistry {
    private static final VillagerRegistry INSTANCE = new VillagerRegistry();
    public final List<IVillageCreationHandler> handlers = new ArrayList<IVillageCreationHandler>();

    /** Adds a piece kind to village generation. */
    public interface IVillageCreationHandler {
        StructureVillagePieces.PieceWeight getVillagePieceWeight(Random random, int size);
        Class<?> getComponentClass();
        StructureVillagePieces.Village buildComponent(StructureVillagePieces.PieceWeight weight, StructureVillagePieces.Start start, List<StructureComponent> pieces, Random random, int x, int y, int z, EnumFacing facing, int type);
    }

    public static VillagerRegistry instance() { return INSTANCE; }
    /**
     * Appends even duplicates; Forge keys handlers by getComponentClass, so a later one replaces
     * the earlier.
     */
    public void registerVillageCreationHandler(IVillageCreationHandler handler) { handlers.add(handler); }
}
