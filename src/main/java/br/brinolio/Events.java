/*
 * Forge handlers on the server side. Kills, block breaks, crafts and sprinting become contract
 * progress; villager faction and reputation are adjusted; weaver and wanderer colonies raise
 * alerts; and natural spawns are registered. The kill, mining, craft and travel paths only add the
 * player's UUID to dirty. The player tick, every 20 ticks, drains that mark into one Network.sync,
 * and also syncs while a faction contract of kind below 2 or any active deliver contract exists.
 * walking keeps the last sampled position per player, and logout clears both maps along with
 * Network and GuardProfiles state.
 */
package br.brinolio;

import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;
import br.brinolio.world.DefenderSpawns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 * Server-authoritative glue. Kills, mining, travel and crafting are granted here. Contract state is
 * pushed when it changed, or while a faction or delivery contract is active.
 */
public class Events {
    /**
     * UUIDs of players whose contract state changed since their last sync; tick removes the entry
     * when it syncs.
     */
    private final Set<UUID> dirty = new HashSet<UUID>();
    /**
     * Per player: x, y, z, dimension, and the fractional travel distance carried to the next
     * sample.
     */
    private final Map<UUID, double[]> walking = new HashMap<UUID, double[]>();

    /** Aldeões comuns do Overworld sem facção entram na facção das comunidades. */
    @SubscribeEvent public void villagerJoin(EntityJoinWorldEvent event) {
        // Matches the exact EntityVillager class, not subclasses, in dimension 0, and only when
        // func_74764_b finds no exoFaction. An existing key, even an empty one, is kept.
        if (!event.getWorld().field_72995_K && event.getEntity().getClass() == EntityVillager.class
                && event.getWorld().field_73011_w.getDimension() == 0
                && !event.getEntity().getEntityData().func_74764_b("exoFaction"))
            event.getEntity().getEntityData().func_74778_a("exoFaction", "comunidades");
    }

    /** Ferir um aldeão reduz a reputação do jogador com a facção dele. */
    @SubscribeEvent public void hurtVillager(LivingHurtEvent event) {
        // Only exact EntityVillager victims hurt through a server player count. The -15 goes to
        // the villager's own exoFaction string, so a missing tag passes an empty name to
        // Factions.change.
        if (event.getEntity().field_70170_p.field_72995_K || event.getEntityLiving().getClass() != EntityVillager.class
                || !(event.getSource().func_76346_g() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getSource().func_76346_g();
        if (!player.field_71075_bZ.field_75098_d && !player.func_175149_v())
            Factions.change(player, event.getEntityLiving().getEntityData().func_74779_i("exoFaction"), -15);
    }

    @SubscribeEvent public void clonePlayer(PlayerEvent.Clone event) {
        // Merges a copy of the original player's wallet tag into the new player's, so balance and
        // contract state follow the clone.
        Wallet.get(event.getEntityPlayer()).func_179237_a(Wallet.get(event.getOriginal()).func_74737_b());
    }

    @SubscribeEvent public void login(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            // Pending Exo rewards are delivered before the sync, so the client receives the state
            // after delivery.
            ExoBridge.deliver((EntityPlayerMP) event.player);
            Network.sync((EntityPlayerMP) event.player);
        }
    }
    /**
     * LOWEST priority plus the isCanceled check lets any other handler cancel a death before
     * progress or bronze is granted.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public void death(LivingDeathEvent event) {
        if (event.getEntity().field_70170_p.field_72995_K || event.isCanceled()) return;
        Entity direct = event.getSource().func_76346_g();
        // When the source's func_76346_g is not a player, credit falls back to the dying entity's
        // func_94060_bK.
        if (!(direct instanceof EntityPlayerMP)) direct = event.getEntityLiving().func_94060_bK();
        if (!(direct instanceof EntityPlayerMP) || ((EntityPlayerMP) direct).func_175149_v()) return;
        EntityPlayerMP player = (EntityPlayerMP) direct; NBTTagCompound state = Wallet.get(player);
        // The non-short-circuit | makes both FactionContracts and BossContracts advance, even when
        // the first already reports a change.
        boolean changed = FactionContracts.advance(player, event.getEntityLiving()) |
                BossContracts.advance(state, BossContracts.describe(event.getEntityLiving()));
        // The spider, hostile and undead checks are independent, so one kill can advance several
        // kill targets at once.
        if (event.getEntityLiving() instanceof EntitySpider) { Quest.kill(state); changed |= Contracts.advance(state, "kill", "spider", 1); }
        if (event.getEntityLiving() instanceof IMob) changed |= Contracts.advance(state, "kill", "hostile", 1);
        if (event.getEntityLiving().func_70662_br()) changed |= Contracts.advance(state, "kill", "undead", 1);
        // Recompensa em bronze por abater tecelões e andarilhos, fora do modo criativo.
        if (!player.field_71075_bZ.field_75098_d && (event.getEntityLiving() instanceof EntityWeaver
                || (event.getEntityLiving() instanceof EntityWanderer))) {
            // Marks the player dirty after crediting Settings.killBronze, whatever Wallet.credit
            // returns.
            Wallet.credit(state, Settings.killBronze);
            changed = true;
        }
        if (changed) dirty.add(player.func_110124_au());
    }

    /**
     * Re-entry guard: while the recruiting loop runs, any nested alert event returns at once
     * instead of spreading the alert further.
     */
    private boolean alerting;

    /**
     * Alerta por NPCs aliados. Só unidades da mesma colônia, próximas e com visão do alvo, o assumem,
     * e apenas se ainda não tiverem um alvo vivo.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void alert(LivingSetAttackTargetEvent event) {
        if (alerting || event.getEntity().field_70170_p.field_72995_K
                || !(event.getEntityLiving() instanceof EntityLiving)) return;
        EntityLiving e = (EntityLiving) event.getEntityLiving();
        if (!(e instanceof EntityWeaver) && !(e instanceof EntityWanderer)) return;
        EntityLivingBase target = event.getTarget();
        if (e.func_70638_az() != target) return; // only react once the target is actually set
        if (target instanceof EntityPlayer && (((EntityPlayer) target).func_175149_v()
                || ((EntityPlayer) target).field_71075_bZ.field_75098_d)) return;
        // The player test above is null-safe through instanceof, so the null check on target only
        // needs to come here.
        if (target == null || !target.func_70089_S() || e.func_184191_r(target)
                || target instanceof EntityLiving && sameColony(e, (EntityLiving) target)) return;
        long t = e.field_70170_p.func_82737_E(); NBTTagCompound data = e.getEntityData();
        // At most one alert per unit every 20 world ticks: an alert at tick 100 blocks the next
        // until tick 120.
        if (data.func_74764_b("exoLastAlert") && t - data.func_74763_f("exoLastAlert") < 20L) return;
        data.func_74772_a("exoLastAlert", t); alerting = true;
        try {
            int sent = 0;
            // The bounding box grown by groupRadius is a cube. The squared-distance test below
            // trims it to a sphere; with groupRadius 8, an ally must be within 64 squared units of
            // e.
            for (EntityLiving other : e.field_70170_p.func_72872_a(EntityLiving.class,
                    e.func_174813_aQ().func_186662_g(Settings.groupRadius))) {
                if (other == e || !sameColony(e, other) || !other.func_70089_S()
                        || other.func_184191_r(target) || !other.func_70685_l(target)
                        || other.func_70068_e(e) > Settings.groupRadius * Settings.groupRadius
                        || other.func_70638_az() != null && other.func_70638_az().func_70089_S()) continue;
                other.func_70624_b(target);
                // Stops after groupLimit recruits. Because ++sent runs before the test, a
                // groupLimit of 0 or less still recruits one ally.
                if (++sent >= Settings.groupLimit) break;
            }
        } finally { alerting = false; }
    }

    private static boolean sameColony(EntityLiving a, EntityLiving b) {
        // Colony membership is by class only: two weavers or two wanderers are allies, a weaver
        // and a wanderer never are, and no faction tag is consulted.
        return (a instanceof EntityWeaver && b instanceof EntityWeaver)
                || (a instanceof EntityWanderer && b instanceof EntityWanderer);
    }
    @SubscribeEvent public void logout(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops every per-player cache on logout, so a returning player starts with fresh travel
        // sampling and no pending dirty mark.
        Network.logout(event.player.func_110124_au()); GuardProfiles.remove(event.player.func_110124_au());
        dirty.remove(event.player.func_110124_au()); walking.remove(event.player.func_110124_au());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST) public void mine(BlockEvent.BreakEvent event) {
        if (event.isCanceled() || event.getWorld().field_72995_K || !(event.getPlayer() instanceof EntityPlayerMP)) return;
        Block block = event.getState().func_177230_c();
        // Two specific blocks count as stone, and BlockOre subclasses plus two more blocks count
        // as ore. Anything else maps to an empty target and is ignored.
        String target = block == Blocks.field_150348_b || block == Blocks.field_150347_e ? "stone" :
                block instanceof BlockOre || block == Blocks.field_150439_ay || block == Blocks.field_150450_ax ? "ore" : "";
        if (!target.isEmpty() && Contracts.advance(Wallet.get(event.getPlayer()), "mine", target, 1))
            dirty.add(event.getPlayer().func_110124_au());
    }

    @SubscribeEvent public void craft(net.minecraftforge.fml.common.gameevent.PlayerEvent.ItemCraftedEvent event) {
        if (event.player.field_70170_p.field_72995_K || !(event.player instanceof EntityPlayerMP)
                || event.crafting.func_190926_b()) return;
        Item item = event.crafting.func_77973_b();
        String target = item == Items.field_151025_P ? "bread" : item == Item.func_150898_a(Blocks.field_150478_aa) ? "torch" : "";
        // Progress equals the crafted stack size, so one craft yielding 4 torches advances the
        // torch target by 4.
        if (!target.isEmpty() && Contracts.advance(Wallet.get(event.player), "craft", target, event.crafting.func_190916_E()))
            dirty.add(event.player.func_110124_au());
    }

    @SubscribeEvent public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K
                || !(event.player instanceof EntityPlayerMP)) return;
        // DefenderSpawns.visit runs every 200 ticks of field_70173_aa, before the 20-tick gate
        // below.
        if (event.player.field_70173_aa % 200 == 0) DefenderSpawns.visit((EntityPlayerMP) event.player);
        if (event.player.field_70173_aa % 20 != 0) return;
        NBTTagCompound state = Wallet.get(event.player);
        // put returns the old sample and stores a new one with carry 0. current refers to that
        // stored array, so only an accepted step writes a carry back. Any rejected sample drops
        // the fraction.
        double[] previous = walking.put(event.player.func_110124_au(), new double[]{event.player.field_70165_t,
                event.player.field_70163_u, event.player.field_70161_v, event.player.field_71093_bK, 0D});
        double[] current = walking.get(event.player.func_110124_au());
        // Measure server-side planar movement only on the same dimension while grounded and sprinting,
        // not riding or flying. Large vertical changes, such as a fall, do not count as travel.
        if (previous != null && previous[3] == event.player.field_71093_bK && event.player.field_70122_E
                && event.player.func_70051_ag() && !event.player.func_184218_aH()
                && !event.player.field_71075_bZ.field_75100_b) {
            // Planar distance since the previous sample, taken 20 ticks earlier. Steps above 12,
            // zero steps, and height changes beyond 3 are not counted.
            double step = Math.hypot(event.player.field_70165_t - previous[0], event.player.field_70161_v - previous[2]);
            if (step > 0D && step <= 12D && Math.abs(event.player.field_70163_u - previous[1]) <= 3D) {
                // Whole blocks are credited and the remainder carried over: step 4.7 plus carry
                // 0.6 gives 5.3, so 5 is advanced and 0.3 stored. A result below 1 advances by 0.
                double carried = step + previous[4]; int whole = (int) Math.floor(carried);
                current[4] = carried - whole;
                if (Contracts.advance(state, "travel", "foot", whole)) dirty.add(event.player.func_110124_au());
            }
        }
        // Forces a sync every 20 ticks while a faction contract of kind 0 or 1 is set; any active
        // deliver contract sets the same flag.
        boolean sync = !FactionContracts.state(event.player).func_74779_i("faction").isEmpty()
                && FactionContracts.state(event.player).func_74762_e("kind") < 2;
        NBTTagList active = Contracts.list(state, "active");
        for (int i = 0; i < active.func_74745_c(); i++)
            if (active.func_150305_b(i).func_74779_i("action").equals("deliver")) sync = true;
        // dirty.remove is evaluated first, so the mark is cleared even when sync is already true.
        if (dirty.remove(event.player.func_110124_au()) || sync) Network.sync((EntityPlayerMP) event.player);
    }

    /** Registers natural spawns of weavers in forests and wanderers in plains, if enabled in the settings. */
    public static void naturalSpawns() {
        // A biome tagged both FOREST and PLAINS lands in both lists. Both mobs spawn in groups of
        // 2 to 3 as monsters, with weights 3 and 2.
        if (!Settings.naturalMobs) return;
        List<Biome> forest = new ArrayList<Biome>(), common = new ArrayList<Biome>();
        for (Biome biome : Biome.field_185377_q) {
            if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)) forest.add(biome);
            if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)) common.add(biome);
        }
        EntityRegistry.addSpawn(EntityWeaver.class, 3, 2, 3, EnumCreatureType.MONSTER, forest.toArray(new Biome[0]));
        EntityRegistry.addSpawn(EntityWanderer.class, 2, 2, 3, EnumCreatureType.MONSTER, common.toArray(new Biome[0]));
    }
}
