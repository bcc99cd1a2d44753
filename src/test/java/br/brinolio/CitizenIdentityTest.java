/*
 * Tests that a citizen's resident data comes from its seed and setup, and survives saving.
 * assertSameResident compares identity, variation, appearance, name, stock and the value derived
 * from attributes[2]. Both fresh setup and NBT reload are checked, including saves that lack
 * exoResidentIdentity. The identity is then rebuilt from the UUID, and the same input must always
 * give the same result. A second test checks that FactionApi.resident maps kinds 0 to 3 to the
 * four citizen classes, with home, radius, tags and defender level.
 */
package br.brinolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;

import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

/** Jobs: citizen identity and its persistence, and FactionApi.resident. */
class CitizenIdentityTest extends CitizenTest {
    private static void assertSameResident(EntityCitizen a, EntityCitizen b) {
        assertEquals(a.identity().save(), b.identity().save());
        assertEquals(a.variation().save(), b.variation().save());
        assertEquals(a.appearance(), b.appearance());
        assertEquals(a.func_95999_t(), b.func_95999_t());
        assertEquals(a.stock(), b.stock());
        assertEquals(a.func_110138_aP(), b.func_110138_aP());
    }

    @Test void sameSeedOrSavedDataGiveTheSameResident() {
        EntityTrader first = new EntityTrader(world), second = new EntityTrader(world);
        first.configureResident(9L, "vigias", "vigor", 3, 1);
        second.configureResident(9L, "vigias", "vigor", 3, 1);
        assertSameResident(first, second);
        // The value is derived as 20 + attributes[2] * 0.5, so an attribute of 10 gives 25, and
        // func_110143_aJ starts equal to it.
        assertEquals(20 + first.identity().attributes[2] * 0.5, first.func_110138_aP(), 1e-6);
        assertEquals(first.func_110138_aP(), first.func_110143_aJ());
        assertTrue(first.stock().func_150295_c("offers", 10).func_74745_c() >= 4);

        // Home (7, 64, -3) with radius 10 is set before saving, so the reload must restore it
        // along with the UUID.
        first.func_175449_a(new BlockPos(7, 64, -3), 10);
        EntityTrader loaded = new EntityTrader(world);
        loaded.func_70020_e(first.func_189511_e(new NBTTagCompound()));
        assertSameResident(first, loaded);
        assertEquals(first.func_110124_au(), loaded.func_110124_au());
        assertEquals(first.func_180486_cf(), loaded.func_180486_cf());
        assertEquals(first.func_110138_aP(), loaded.func_110143_aJ());
        assertNull(first.func_90011_a(loaded));

        NBTTagCompound old = first.func_189511_e(new NBTTagCompound());
        // Without the stored identity, the reload rebuilds it: the faction comes from the UUID's
        // high bits, and the roll is seeded with its low bits at rank 1. A "mundo" element becomes
        // an empty sphere.
        old.func_82580_o("exoResidentIdentity");
        EntityTrader once = new EntityTrader(world), twice = new EntityTrader(world);
        once.func_70020_e(old);
        // Two reads of the same data must give the same identity, so the rebuild depends only on
        // the saved UUID.
        twice.func_70020_e(old);
        String faction = Factions.overworld(first.func_110124_au().getMostSignificantBits()), sphere = Factions.get(faction).element;
        ResidentIdentity expected = ResidentIdentity.roll(first.func_110124_au().getLeastSignificantBits(), faction, "mundo".equals(sphere) ? "" : sphere, 1, 0);
        assertEquals(expected.save(), once.identity().save());
        assertEquals(expected.save(), twice.identity().save());
        assertEquals(faction, once.getEntityData().func_74779_i("exoFaction"));
    }

    @Test void factionApiCreatesEachResidentWithHomeAndTags() {
        Class<?>[] kinds = {EntityTrader.class, EntityBroker.class, EntitySettler.class, EntityDefender.class};
        BlockPos home = new BlockPos(10, 64, 10);
        for (int kind = 0; kind < 4; kind++) {
            EntityLiving resident = FactionApi.resident(world, kind, 42L, "vigias", "vigor", 2, 1, home, "vila_1");
            assertTrue(kinds[kind].isInstance(resident), resident.toString());
            EntityCitizen citizen = (EntityCitizen) resident;
            assertEquals("vigias", citizen.identity().faction);
            assertEquals(2, citizen.identity().rank);
            assertEquals(home, citizen.func_180486_cf());
            // Kind 3, the defender, gets radius 32; the other kinds get 24.
            assertEquals(kind == 3 ? 32 : 24, citizen.func_175448_cg(), 0);
            assertEquals("vigias", citizen.getEntityData().func_74779_i("exoFaction"));
            assertEquals("vila_1", citizen.getEntityData().func_74779_i("exoRealmSlot"));
            // A defender's level must match its identity level.
            if (citizen instanceof EntityDefender) assertEquals(citizen.identity().level, ((EntityDefender) citizen).level());
        }
    }
}
