/*
 * Tests run the /exonpc invocar and casa commands, the forest world generator and the village
 * piece, then check entity classes, counts and block types at fixed coordinates. Commands act
 * relative to the player: from the start position, invocar places at 2.5, 64, 0.5 and casa builds
 * a 7x7 hut with its floor corner at 5, 63, 5. The helpers read and set blocks and count entities
 * by class inside a hut's volume. stop puts Settings.forestChance back to 80 because the generator
 * test lowers it.
 */
package br.brinolio.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.Settings;
import br.brinolio.entity.EntityApothecary;
import br.brinolio.entity.EntityArtisan;
import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import host.Example;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureVillagePieces;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /exonpc invocar and casa, the forest generator and the village piece. */
class WorldHutsTest {
    Example game;
    EntityPlayerMP player;
    World world;

    @BeforeEach void start() throws Exception { game = new Example(new File("target/test-config")); player = game.player; world = player.field_70170_p; }
    @AfterEach void stop() throws Exception { Settings.forestChance = 80; game.stop(); }

    /**
     * Chat is cleared first, so the result holds only this command's replies, joined by newlines.
     */
    private String say(String line) { player.chat.clear(); game.run(line); return String.join("\n", player.chat); }
    private Block block(World in, int x, int y, int z) { return in.func_180495_p(new BlockPos(x, y, z)).func_177230_c(); }
    private void set(int x, int y, int z, Block b) { world.func_180501_a(new BlockPos(x, y, z), b.func_176223_P(), 3); }
    /** Living things inside the 7x7 hut whose floor corner is at x, 63, z. */
    private List<Entity> residents(int x, int z) { return world.func_72872_a(Entity.class, new AxisAlignedBB(x, 64, z, x + 7, 69, z + 7)); }
    /**
     * Counts by isInstance, so subclasses of type are counted too.
     */
    private static int count(List<Entity> list, Class<?> type) { int n = 0; for (Entity e : list) if (type.isInstance(e)) n++; return n; }

    @Test void invocarSpawnsEachKindTwoBlocksEast() {
        String[] words = {"mercador", "artesao", "boticario", "cambista", "morador", "defensor", "fiandeiro", "errante"};
        Class<?>[] kinds = {EntityTrader.class, EntityArtisan.class, EntityApothecary.class, EntityBroker.class, EntitySettler.class, EntityDefender.class, EntityWeaver.class, EntityWanderer.class};
        for (int i = 0; i < words.length; i++) {
            // Each word must report success and add one entity, the last in the loaded list, of
            // the matching class at 2.5, 64, 0.5.
            assertEquals("[Exo NPCs] Entidade criada.", say("/exonpc invocar " + words[i]));
            Entity e = world.field_72996_f.get(world.field_72996_f.size() - 1);
            assertEquals(kinds[i], e.getClass());
            assertEquals("2.5 64.0 0.5", e.field_70165_t + " " + e.field_70163_u + " " + e.field_70161_v);
            // Citizens also take the spawn block as their home.
            if (e instanceof EntityCitizen) assertEquals(new BlockPos(2, 64, 0), ((EntityCitizen) e).func_180486_cf());
        }
        int before = world.field_72996_f.size();
        set(2, 65, 0, Blocks.field_150348_b);
        assertEquals("[Exo NPCs] Sem espaço livre para a entidade.", say("/exonpc invocar errante"));
        assertEquals(before, world.field_72996_f.size());
        // An unknown kind gets the command's usage text.
        assertTrue(say("/exonpc invocar dragao").startsWith("Usage: /exonpc"));
    }

    @Test void casaBuildsEachKindSouthEastAndRefusesABadSite() {
        assertEquals("[Exo NPCs] Casa construída a sudeste, com habitantes.", say("/exonpc casa segura"));
        // The floor lies at y 63 from corner 5,5. The three block checks after it pin one wall
        // cell, one top cell and one open cell inside.
        assertEquals(Blocks.field_150347_e, block(world, 5, 63, 5));
        assertEquals(Blocks.field_180413_ao, block(world, 8, 64, 5));
        assertEquals(Blocks.field_150333_U, block(world, 8, 68, 8));
        assertEquals(Blocks.field_150350_a, block(world, 7, 64, 8));
        List<Entity> inside = residents(5, 5);
        assertEquals(2, inside.size());
        assertEquals(1, count(inside, EntityTrader.class));
        assertEquals(1, count(inside, EntitySettler.class));
        int before = world.field_72996_f.size();
        // The site now holds the first hut, so a second casa there is refused and spawns nothing.
        assertTrue(say("/exonpc casa hostil").startsWith("[Exo NPCs] Escolha terreno livre"));
        assertEquals(before, world.field_72996_f.size());

        player.func_70107_b(100.5, 64, 0.5);
        // Each kind is built 100 blocks further east on fresh ground. hostil houses two wanderers,
        // and teia houses two weavers with extra blocks placed inside.
        say("/exonpc casa hostil");
        assertEquals(2, count(residents(105, 5), EntityWanderer.class));
        assertEquals(Blocks.field_150350_a, block(world, 106, 64, 6));

        player.func_70107_b(200.5, 64, 0.5);
        say("/exonpc casa teia");
        assertEquals(2, count(residents(205, 5), EntityWeaver.class));
        assertEquals(Blocks.field_150321_G, block(world, 206, 64, 6));
        assertEquals(Blocks.field_150321_G, block(world, 210, 64, 10));

        // A pillar four blocks high lifts the floor out of reach of the other columns' ground.
        player.func_70107_b(300.5, 64, 0.5);
        // The pillar sits at 305, 5 inside the footprint. After the refusal the ground at 306, 63,
        // 6 and the cell at 308, 68, 5 are unchanged, so nothing was partly built.
        for (int y = 64; y < 68; y++) set(305, y, 5, Blocks.field_150364_r);
        before = world.field_72996_f.size();
        assertTrue(say("/exonpc casa segura").startsWith("[Exo NPCs] Escolha terreno livre"));
        assertEquals(before, world.field_72996_f.size());
        assertEquals(Blocks.field_150349_c, block(world, 306, 63, 6));
        assertEquals(Blocks.field_150350_a, block(world, 308, 68, 5));
    }

    @Test void forestGeneratorBuildsOnlyInFlatForestChunksOfTheOverworld() {
        // With forestChance 1, chunk 1,1 gets a hut whose floor corner is at 21, 21, the chunk
        // origin 16 plus 5 on each axis, with two residents.
        Settings.forestChance = 1;
        world.setBiome(1, 1, Biome.FOREST);
        GameRegistry.generateWorld(1, 1, world, null, null);
        assertEquals(Blocks.field_150347_e, block(world, 21, 63, 21));
        assertEquals(2, residents(21, 21).size());

        // Chunk 2,1 keeps its own biome and gets no hut, and neither does a forest chunk in
        // dimension -1.
        GameRegistry.generateWorld(2, 1, world, null, null);
        assertEquals(Blocks.field_150349_c, block(world, 37, 63, 21));
        World nether = game.server.func_71218_a(-1);
        nether.setBiome(1, 1, Biome.FOREST);
        GameRegistry.generateWorld(1, 1, nether, null, null);
        assertEquals(Blocks.field_150349_c, block(nether, 21, 63, 21));
        // Columns three blocks apart are too uneven; two apart are filled in.
        world.setBiome(3, 1, Biome.FOREST);
        world.setBiome(3, 2, Biome.FOREST);
        // Chunk 3,1's stack at 53, 21 reaches y 66, three above the ground. Chunk 3,2's stack at
        // 53, 37 reaches y 65, two above.
        for (int y = 64; y < 67; y++) set(53, y, 21, Blocks.field_150346_d);
        for (int y = 64; y < 66; y++) set(53, y, 37, Blocks.field_150346_d);
        GameRegistry.generateWorld(3, 1, world, null, null);
        GameRegistry.generateWorld(3, 2, world, null, null);
        // The first chunk is refused. In the second, the floor rises to y 65 and the cell below it
        // at y 64 is filled with the same block.
        assertEquals(Blocks.field_150349_c, block(world, 54, 63, 22));
        assertEquals(Blocks.field_150347_e, block(world, 54, 65, 38));
        assertEquals(Blocks.field_150347_e, block(world, 54, 64, 38));

        // On peaceful only the safe kind is built, so some chunks stay empty.
        world.difficulty = EnumDifficulty.PEACEFUL;
        int built = 0;
        for (int cx = 10; cx < 30; cx++) {
            world.setBiome(cx, 5, Biome.FOREST);
            GameRegistry.generateWorld(cx, 5, world, null, null);
            // A chunk counts as built when the floor block sits at cx*16 + 5, 63, 85; chunk z 5
            // starts at 80, plus 5.
            if (block(world, cx * 16 + 5, 63, 85) == Blocks.field_150347_e) built++;
        }
        assertTrue(built > 0 && built < 20, "built " + built);
        assertEquals(0, world.func_72872_a(EntityWanderer.class, new AxisAlignedBB(150, 0, 80, 480, 255, 100)).size());
        assertEquals(0, world.func_72872_a(EntityWeaver.class, new AxisAlignedBB(150, 0, 80, 480, 255, 100)).size());
        // Each hut built on peaceful holds exactly one settler and no wanderer or weaver.
        assertEquals(built, world.func_72872_a(EntitySettler.class, new AxisAlignedBB(150, 0, 80, 480, 255, 100)).size());
    }

    @Test void villagePiecePlacesTheHutAndSpawnsItsPairOnceAcrossPassesAndReload() {
        VillagerRegistry.IVillageCreationHandler handler = null;
        for (VillagerRegistry.IVillageCreationHandler h : VillagerRegistry.instance().handlers)
            if (h.getComponentClass() == VillageHouse.class) handler = h;
        StructureVillagePieces.PieceWeight weight = handler.getVillagePieceWeight(new Random(1), 0);
        List<StructureComponent> pieces = new ArrayList<StructureComponent>();
        // A piece at y 5 is refused, and buildComponent returns null.
        assertNull(handler.buildComponent(weight, null, pieces, new Random(1), 40, 5, 40, EnumFacing.NORTH, 0));
        StructureVillagePieces.Village piece = handler.buildComponent(weight, null, pieces, new Random(1), 40, 64, 40, EnumFacing.NORTH, 0);
        assertNotNull(piece);
        pieces.add(piece);
        // A piece placed across the accepted one, now in the list, is refused.
        assertNull(handler.buildComponent(weight, null, pieces, new Random(1), 42, 64, 38, EnumFacing.SOUTH, 0));

        // NORTH: local x runs east from x 40, local z runs north from z 40; the floor sits on the grass at y 64.
        piece.func_74875_a(world, new Random(1), new StructureBoundingBox(40, 0, 30, 43, 255, 40));
        // Only the part inside the given box, x 40 to 43, is built. The trader spawns there, and
        // the broker is not yet present.
        assertEquals(Blocks.field_180413_ao, block(world, 43, 65, 40));
        assertEquals(Blocks.field_150350_a, block(world, 44, 65, 38));
        assertEquals(1, count(residents(40, 34), EntityTrader.class));
        assertEquals(0, count(residents(40, 34), EntityBroker.class));
        // Building x 44 to 46 completes the hut. The broker count is checked only after the full
        // passes below.
        piece.func_74875_a(world, new Random(1), new StructureBoundingBox(44, 0, 30, 46, 255, 40));
        assertEquals(Blocks.field_150347_e, block(world, 46, 64, 34));
        // A saved-and-reloaded copy and the original both build the whole area, yet the pair
        // appears once in total: one trader and one broker.
        StructureComponent reloaded = MapGenStructureIO.load(((StructureComponent) piece).save());
        reloaded.func_74875_a(world, new Random(1), new StructureBoundingBox(0, 0, 0, 100, 255, 100));
        piece.func_74875_a(world, new Random(1), new StructureBoundingBox(0, 0, 0, 100, 255, 100));
        List<Entity> inside = world.func_72872_a(Entity.class, new AxisAlignedBB(40, 65, 34, 47, 70, 41));
        assertEquals(1, count(inside, EntityTrader.class));
        assertEquals(1, count(inside, EntityBroker.class));
        assertEquals(2, inside.size());
    }
}
