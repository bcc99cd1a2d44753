// Stand-in for the game's world: a flat terrain (stone, dirt, grass up to y 63, air above) with a block
// map of changes, biomes per chunk, entities with ids and UUIDs, time, difficulty, villages and saved data.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IBlockAccess {
    public static final int GROUND = 63;
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    private final Map<Long, Biome> biomes = new HashMap<Long, Biome>();
    private final WorldInfo info = new WorldInfo();
    private final VillageCollection villages = new VillageCollection();
    private final MapStorage storage = new MapStorage();
    private final MinecraftServer server;
    public Biome defaultBiome = Biome.PLAINS;
    public EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private long time;
    private final long seed;

    public World(MinecraftServer server, int dimension, boolean remote, long seed) {
        this.server = server;
        field_73011_w = new WorldProvider(dimension);
        field_72995_K = remote;
        this.seed = seed;
    }

    /** getMinecraftServer */
    public MinecraftServer func_73046_m() { return server; }
    /** getSeed */
    public long func_72905_C() { return seed; }
    /** getTotalWorldTime */
    public long func_82737_E() { return time; }
    /** getWorldInfo */
    public WorldInfo func_72912_H() { return info; }
    /** getDifficulty */
    public EnumDifficulty func_175659_aa() { return difficulty; }
    /** getDifficultyForLocation */
    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(difficulty, time, 0, 0); }
    /** getVillageCollection */
    public VillageCollection func_175714_ae() { return villages; }
    public MapStorage getPerWorldStorage() { return storage; }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        IBlockState changed = blocks.get(pos);
        if (changed != null) return changed;
        int y = pos.func_177956_o();
        return (y < 0 || y > GROUND ? Blocks.field_150350_a : y == GROUND ? Blocks.field_150349_c : y >= GROUND - 3 ? Blocks.field_150346_d : Blocks.field_150348_b).func_176223_P();
    }
    /** setBlockState */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // The flags argument is ignored here, while the game uses it to choose neighbour updates
        // and client notification.
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255 || func_180495_p(pos).equals(state)) return false;
        blocks.put(pos, state);
        return true;
    }
    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }
    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) { IBlockState s = func_180495_p(pos); return s.func_177230_c().isAir(s, this, pos); }
    /** isBlockLoaded: the whole flat world is loaded */
    public boolean func_175667_e(BlockPos pos) { return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256; }
    /** getTileEntity: the stand-in world has none */
    public TileEntity func_175625_s(BlockPos pos) { return null; }
    /** getTopSolidOrLiquidBlock: just above the highest movement-blocking (non-leaf) or liquid block */
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos at = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            IBlockState s = func_180495_p(at);
            if ((s.func_185904_a().func_76230_c() || s.func_185904_a().func_76224_d()) && !s.func_177230_c().isLeaves(s, this, at)) return at.func_177984_a();
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }
    /** getBiome */
    public Biome func_180494_b(BlockPos pos) {
        // Biomes here are kept one per 16 by 16 chunk, while the game keeps one per block column.
        Biome b = biomes.get(chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
        return b == null ? defaultBiome : b;
    }
    public void setBiome(int chunkX, int chunkZ, Biome biome) { biomes.put(chunkKey(chunkX, chunkZ), biome); }
    private static long chunkKey(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }
    /** getCollisionBoxes: boxes of the solid blocks that the box touches */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> found = new ArrayList<AxisAlignedBB>();
        // Each block whose material blocks movement counts as a full cube here, while the game
        // uses each block's own collision shapes and also adds other entities' boxes and the world
        // border.
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (func_180495_p(new BlockPos(x, y, z)).func_185904_a().func_76230_c()) found.add(new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1));
        return found;
    }
    /** spawnEntity: fires EntityJoinWorldEvent, which may refuse the entity */
    public boolean func_72838_d(Entity entity) {
        // The game also refuses a non-player entity whose chunk is not loaded; this stub skips
        // that check.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }
    /** removeEntity */
    public void func_72900_e(Entity entity) { entity.func_70106_y(); field_72996_f.remove(entity); field_73010_i.remove(entity); }
    /** getEntityByID */
    public Entity func_73045_a(int id) { for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e; return null; }
    /** getPlayerEntityByUUID */
    public EntityPlayer func_152378_a(UUID id) { for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(id)) return p; return null; }
    /** getEntitiesWithinAABB: loaded entities of the class in the box, spectators left out */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<T>();
        for (Entity e : field_72996_f)
            if (type.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && !(e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v())) found.add(type.cast(e));
        return found;
    }
    /** playSound: the stand-in plays no sound */
    public void func_184133_a(EntityPlayer except, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    /** One tick: time advances, every entity updates, dead ones leave. */
    public void tick() {
        time++;
        for (Entity e : new ArrayList<Entity>(field_72996_f)) if (!e.field_70128_L) e.func_70071_h_();
        for (Entity e : new ArrayList<Entity>(field_72996_f)) if (e.field_70128_L) { field_72996_f.remove(e); field_73010_i.remove(e); }
    }
}
