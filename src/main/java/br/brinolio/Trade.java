/*
 * Defines the fixed merchant offers, carries out a purchase or sale against a player's NBT wallet
 * and inventory list, and builds the compound the trade screen shows. execute validates the offer
 * and checks the wallet. It then plans the inventory change on a separate list through
 * InventoryPlan. Only after both checks pass does it change the wallet and copy the plan into the
 * live inventory, so a refused trade leaves both untouched. view repeats those checks as dry runs
 * to mark each offer enabled, alongside citizen, faction, contract and quest fields.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Catálogo autoritativo e comércio anti-duplicação. */
public final class Trade {
  private Trade() {}

  /**
   * When selling is true the player hands over item and is paid price; otherwise the player pays
   * price and receives item. The stack's count is part of what moves.
   */
  public static class Offer {
    public final String name, description;
    public final int price;
    public final boolean selling;
    public final ItemStack item;

    public Offer(String name, String description, int price, boolean selling, ItemStack item) {
      this.name = name;
      this.description = description;
      this.price = price;
      this.selling = selling;
      this.item = item;
    }
  }

  /**
   * Role 0 gets four purchases and role 1 can buy or sell an emerald. Any other role, including
   * the 3 that view uses without a citizen, gets an empty list.
   */
  public static List<Offer> offers(int role) {
    List<Offer> a = new ArrayList<Offer>();
    if (role == 0) {
      a.add(new Offer("Pão x3", "Alimento para sua próxima viagem.", 3, false, new ItemStack(Items.field_151025_P, 3)));
      a.add(new Offer("Tochas x8", "Ilumine caminhos e ruínas.", 4, false, new ItemStack(Blocks.field_150478_aa, 8)));
      a.add(new Offer("Bife x2", "Provisões para expedições.", 5, false, new ItemStack(Items.field_151083_be, 2)));
      a.add(new Offer("Espada de ferro", "Uma arma simples para começar.", 48, false, new ItemStack(Items.field_151040_l)));
    }
    if (role == 1) {
      a.add(
          new Offer(
              "Comprar esmeralda", "Troca 20 Moeda por uma esmeralda.", 20, false,
              new ItemStack(Items.field_151166_bC)));
      a.add(new Offer("Vender esmeralda", "Entrega uma esmeralda comum e recebe 16 Moeda.", 16, true, new ItemStack(Items.field_151166_bC)));
    }
    return a;
  }

  public static boolean execute(NBTTagCompound wallet, List<ItemStack> inventory, Offer o) {
    if (o == null || o.price < 1 || o.item.func_190926_b())
      return false; // oferta inválida não altera inventário nem carteira
    if (o.selling) {
      // Selling first confirms the credit fits under Wallet.CAP, so a sale near the cap is refused
      // before the item is taken.
      if (!Wallet.canCredit(wallet, o.price)) return false;
      List<ItemStack> next = InventoryPlan.take(inventory, o.item);
      if (next == null) return false;
      // The results of credit and debit are not checked, because canCredit and the balance test
      // above already passed for the same wallet.
      Wallet.credit(wallet, o.price);
      commit(inventory, next);
      return true;
    }
    if (Wallet.balance(wallet) < o.price) return false;
    List<ItemStack> next = InventoryPlan.insert(inventory, o.item);
    if (next == null) return false;
    Wallet.debit(wallet, o.price);
    commit(inventory, next);
    return true;
  }

  private static void commit(List<ItemStack> live, List<ItemStack> next) {
    // Copies the planned list slot by slot into the live one, keeping the live list object. next
    // must be at least as long as live.
    for (int i = 0; i < live.size(); i++) live.set(i, next.get(i));
  }

  public static NBTTagCompound view(
      EntityPlayerMP player, EntityCitizen c, UUID nonce, String notice) {
    NBTTagCompound w = Wallet.get(player);
    NBTTagCompound root = new NBTTagCompound();
    // Without a citizen the screen is a plain wallet view with role 3, no citizen fields and no
    // offers.
    int role = c == null ? 3 : c.role();
    root.func_74768_a("role", role);
    root.func_74778_a("name", c == null ? "Carteira" : c.func_145748_c_().func_150260_c());
    root.func_74772_a("balance", Wallet.balance(w));
    // The nonce is split into its high and low 64 bits.
    root.func_74772_a("nonceA", nonce.getMostSignificantBits());
    root.func_74772_a("nonceB", nonce.getLeastSignificantBits());
    root.func_74778_a("notice", notice);
    if (c != null) {
      root.func_74778_a("profession", c.title());
      root.func_74778_a("race", c.identity().race);
      root.func_74778_a("faction", Factions.get(c.identity().faction).name);
      root.func_74768_a("reputation", Factions.reputation(player, c.identity().faction));
      root.func_74778_a("factionRequirement", FactionActions.requirement(c));
      root.func_74778_a("factionId", c.identity().faction);
      root.func_74778_a(
          "factionPurpose", FactionStories.purpose(Factions.get(c.identity().faction)));
      root.func_74778_a(
          "factionServices", FactionStories.services(Factions.get(c.identity().faction)));
      root.func_74778_a(
          "nextBenefit", FactionStories.next(player, Factions.get(c.identity().faction)));
      root.func_74778_a(
          "contractDescription", FactionContracts.description(player, c.identity().faction));
      root.func_74782_a("contractOffers", FactionContracts.offers(player, c));
      root.func_74757_a("hasFactionContract", !FactionContracts.state(player).func_74779_i("faction").isEmpty());
      root.func_74757_a("ownFactionContract", FactionContracts.state(player).func_74779_i("faction").equals(c.identity().faction));
      root.func_74757_a("guide", c.getEntityData().func_74767_n("exoGuide"));
      root.func_74757_a(
          "canInvite",
          Factions.get(c.identity().faction).group == 0
              && Arrays.asList(Factions.ELEMENTS).contains(c.identity().element));
      // Only role-0 citizens whose profession index is 1..3 report that index as teacher; all
      // others report -1.
      root.func_74768_a(
          "teacher",
          (c.role() == 0
                  && c.variation().profession >= 1
                  && c.variation().profession <= 3)
              ? c.variation().profession
              : -1);
      // Defensores expõem o nível atual; moradores, o da identidade.
      root.func_74768_a(
          "npcLevel",
          c instanceof EntityDefender
              ? ((EntityDefender) c).level()
              : c.identity().level);
      root.func_74772_a(
          "restockIn",
          Math.max(0, c.stock().func_74763_f("restockAt") - player.field_70170_p.func_82737_E()));
    }
    root.func_74757_a("exo", ExoBridge.available());
    root.func_74768_a("questProgress", Quest.progress(w));
    root.func_74757_a("accepted", w.func_74767_n("accepted"));
    root.func_74757_a("claimed", w.func_74767_n("claimed"));
    NBTTagList list = new NBTTagList();
    // A citizen's own stock supplies the offers, and index is each offer's position in that list.
    List<Offer> rendered = c == null ? offers(role) : MerchantStock.offers(c);
    for (int i = 0; i < rendered.size(); i++) {
      Offer o = rendered.get(i);
      NBTTagCompound t = new NBTTagCompound();
      t.func_74768_a("index", i);
      t.func_74778_a("name", o.name);
      t.func_74778_a("itemKey", o.item.func_77977_a() + ".name");
      t.func_74768_a("count", o.item.func_190916_E());
      t.func_74778_a("description", o.description);
      t.func_74768_a("price", o.price);
      t.func_74757_a("selling", o.selling);
      // Without a citizen, stock is 0, so every offer is disabled.
      int stock = c == null ? 0 : MerchantStock.remaining(c.stock(), i);
      t.func_74768_a("stock", stock);
      // enabled mirrors execute's checks plus positive stock. It runs InventoryPlan against the
      // player's live main inventory without applying the result.
      t.func_74757_a(
          "enabled",
          stock > 0 && (o.selling
                  ? Wallet.canCredit(w, o.price)
                      && InventoryPlan.take(player.field_71071_by.field_70462_a, o.item)
                          != null
                  : Wallet.balance(w) >= o.price
                      && InventoryPlan.insert(player.field_71071_by.field_70462_a, o.item)
                          != null));
      list.func_74742_a(t);
    }
    root.func_74782_a("offers", list);
    return root;
  }
}
