/*
 * Keeps a player's coin balance as a long under PlayerPersisted/brinoLio in the entity data,
 * clamped to 0..CAP on every read. credit, debit and canCredit test the clamped balance before
 * writing, so the stored value stays in bounds.
 */
package br.brinolio;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** Carteira 64-bit validada por limites. */
public final class Wallet {
  public static final long CAP = 1_000_000_000L;

  private Wallet() {}

  public static NBTTagCompound get(EntityPlayer player) {
    NBTTagCompound root = player.getEntityData();
    NBTTagCompound saved = root.func_74775_l("PlayerPersisted");
    // The nested compound is attached only when the key isn't already a type-10 entry, so later
    // writes reach the stored data.
    if (!root.func_150297_b("PlayerPersisted", 10)) root.func_74782_a("PlayerPersisted", saved);
    NBTTagCompound data = saved.func_74775_l("brinoLio");
    if (!saved.func_150297_b("brinoLio", 10)) saved.func_74782_a("brinoLio", data);
    data.func_74768_a("schema", 1);
    // Each get rewrites bronze with the clamped balance.
    data.func_74772_a("bronze", balance(data));
    return data;
  }

  public static long balance(NBTTagCompound data) {
    return Math.max(0, Math.min(CAP, data.func_74763_f("bronze")));
  }

  public static boolean credit(NBTTagCompound data, long amount) {
    long current = balance(data);
    // Comparing against CAP - current avoids long overflow. With 999,999,990 stored, crediting 16
    // exceeds the room of 10 and is refused.
    if (amount < 0 || amount > CAP - current) return false;
    data.func_74772_a("bronze", current + amount);
    return true;
  }

  public static boolean debit(NBTTagCompound data, long amount) {
    long current = balance(data);
    if (amount < 0 || amount > current) return false;
    data.func_74772_a("bronze", current - amount);
    return true;
  }

  public static boolean canCredit(NBTTagCompound data, long amount) {
    return amount >= 0 && amount <= CAP - balance(data);
  }
}
