/*
 * Exposes a static entry point for other mods. The reputation read, change and snapshot calls pass
 * straight through to Factions. resident builds a configured citizen tagged with a realm slot and
 * a faction id. faction() reads a citizen's identity, or the "exoFaction" tag on any other entity.
 * VERSION lets callers check which API level they are linked against.
 */
package br.brinolio;

import br.brinolio.entity.Citizens;
import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Public faction integration facade. */
public final class FactionApi {
    public static final int VERSION = 1;

    public static int reputation(EntityPlayer player, String factionId) {
        return Factions.reputation(player, factionId);
    }

    public static void change(EntityPlayer player, String factionId, int amount) {
        Factions.change(player, factionId, amount);
    }

    public static NBTTagList snapshot(EntityPlayer player) { return Factions.view(player); }

    /** Kind: 0 merchant, 1 broker, 3 defender, anything else settler. */
    public static EntityLiving resident(World world, int kind, long identity, String factionId,
            String element, int rank, int averageStage, BlockPos pos, String realmSlot) {
        // The merchant variant is drawn from a Random seeded with the identity, so the same
        // identity always yields the same choice.
        EntityCitizen resident = kind == 3 ? new EntityDefender(world)
                : kind == 0 ? Citizens.merchant(world, new Random(identity))
                : kind == 1 ? new EntityBroker(world) : new EntitySettler(world);
        resident.configureResident(identity, factionId, element, rank, averageStage);
        // Sets the resident's home at pos with radius 32 for defenders and 24 for all others.
        resident.func_175449_a(pos, kind == 3 ? 32 : 24);
        resident.getEntityData().func_74778_a("exoRealmSlot", realmSlot);
        resident.getEntityData().func_74778_a("exoFaction", factionId);
        // Runs only after the realm slot and faction tags are written.
        if (resident instanceof EntityDefender) ((EntityDefender)resident).configureRealm();
        return resident;
    }

    public static String faction(Entity entity) {
        // A non-citizen without the tag gives an empty string, since reading a missing NBT string
        // returns "".
        return entity instanceof EntityCitizen ? ((EntityCitizen)entity).identity().faction
                : entity.getEntityData().func_74779_i("exoFaction");
    }
}
