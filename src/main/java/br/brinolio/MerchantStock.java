/*
 * Builds and maintains a citizen's trade stock as a tag compound holding an "offers" list, a
 * "restockAt" world time and a schema number. create draws the offers from the citizen's
 * VariationProfile seed, and replenish refills every row once restockAt is reached. execute
 * performs one trade through Trade.execute and then lowers that row's remaining count. Rows are
 * addressed by list index, and offers exposes at most the first eight.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class MerchantStock {
    public static final long RESTOCK_TICKS = 24000L;
    private MerchantStock() {}

    /**
     * Every pool has eight stacks, and entry k pairs with PRICES[profession][k]. Profession 0
     * falls to the default pool, which row 0 of PRICES prices.
     */
    private static ItemStack[] pool(int profession) {
        switch (profession) {
            case 1: return new ItemStack[]{new ItemStack(Items.field_151040_l),new ItemStack(Items.field_151035_b),new ItemStack(Items.field_151036_c),new ItemStack(Items.field_185159_cQ),new ItemStack(Items.field_151028_Y),new ItemStack(Items.field_151042_j,3),new ItemStack(Items.field_151032_g,12),new ItemStack(Items.field_151031_f)};
            case 2: return new ItemStack[]{new ItemStack(Items.field_151150_bK,2),new ItemStack(Items.field_151102_aT,8),new ItemStack(Items.field_151075_bm,3),new ItemStack(Items.field_151070_bp,3),new ItemStack(Items.field_151065_br,2),new ItemStack(Items.field_151117_aB),new ItemStack(Items.field_151069_bo,4),new ItemStack(Items.field_151073_bk)};
            case 3: return new ItemStack[]{new ItemStack(Items.field_151122_aG,2),new ItemStack(Items.field_151121_aF,12),new ItemStack(Items.field_151148_bJ),new ItemStack(Items.field_151111_aL),new ItemStack(Items.field_151113_aN),new ItemStack(Items.field_151008_G,6),new ItemStack(Items.field_151100_aR,6,0),new ItemStack(Items.field_151057_cb)};
            case 4: return new ItemStack[]{new ItemStack(Items.field_151111_aL),new ItemStack(Items.field_151148_bJ),new ItemStack(Items.field_151058_ca,2),new ItemStack(Items.field_151021_T),new ItemStack(Items.field_151083_be,3),new ItemStack(Blocks.field_150478_aa,12),new ItemStack(Items.field_151079_bi),new ItemStack(Items.field_151131_as)};
            case 5: return new ItemStack[]{new ItemStack(Items.field_151015_O,12),new ItemStack(Items.field_151014_N,16),new ItemStack(Items.field_151172_bF,8),new ItemStack(Items.field_151174_bG,8),new ItemStack(Items.field_151080_bb,8),new ItemStack(Items.field_151081_bc,8),new ItemStack(Items.field_151019_K),new ItemStack(Items.field_151025_P,4)};
            default: return new ItemStack[]{new ItemStack(Items.field_151025_P,3),new ItemStack(Items.field_151083_be,2),new ItemStack(Items.field_151077_bg,3),new ItemStack(Items.field_151168_bH,6),new ItemStack(Items.field_151034_e,4),new ItemStack(Blocks.field_150478_aa,8),new ItemStack(Items.field_151116_aA,4),new ItemStack(Items.field_151115_aP,3,0)};
        }
    }

    private static final int[][] PRICES = {
        {3,5,5,4,4,4,8,4},{48,52,48,32,45,18,9,26},
        {16,5,12,8,20,12,6,52},{14,8,26,28,32,6,7,45},
        {28,26,18,18,8,6,38,12},{6,5,5,5,8,8,32,4}
    };
    public static NBTTagCompound create(VariationProfile p, int tier, long now) {
        // The fixed constant is XORed into the profile seed, so a citizen always gets the same
        // stock while the draws differ from a Random built on the bare seed.
        Random r = new Random(p.seed ^ 0x6d65726368616e74L);
        NBTTagCompound c = new NBTTagCompound(); NBTTagList list = new NBTTagList();
        // Tier 1 gets two rows of one item with 32 units each, bought at 20 to 24 and sold at 12
        // to 16. Tier 0 draws from the profession pool. Any other tier gets an empty list.
        if (tier == 1) { row(list,new ItemStack(Items.field_151166_bC),20+r.nextInt(5),false,32); row(list,new ItemStack(Items.field_151166_bC),12+r.nextInt(5),true,32); }
        else if (tier == 0) {
            ItemStack[] pool = pool(p.profession); List<Integer> ids=new ArrayList<>(); for(int i=0;i<pool.length;i++)ids.add(i); Collections.shuffle(ids,r); int n=4+r.nextInt(3);
            // Four to six distinct pool entries are taken from the shuffled indices. Each price
            // adds a random extra below max(2, base/4), so base 48 gives 48 to 59 and base 3 gives
            // 3 or 4. Each row gets 3 to 9 units.
            for(int i=0;i<n;i++){int k=ids.get(i);int base=PRICES[p.profession][k]; int price=base+r.nextInt(Math.max(2,base/4)); row(list,pool[k],price,false,3+r.nextInt(7));}
        }
        c.func_74782_a("offers", list); c.func_74772_a("restockAt", safeNext(now)); c.func_74768_a("schema",1); return c;
    }
    /**
     * The result saturates at Long.MAX_VALUE, so a time near the limit cannot overflow into a
     * negative restock time.
     */
    private static long safeNext(long now){return now>Long.MAX_VALUE-RESTOCK_TICKS?Long.MAX_VALUE:now+RESTOCK_TICKS;}

    private static void row(NBTTagList l, ItemStack stack, int price, boolean sells, int amount) {
        NBTTagCompound c=new NBTTagCompound(); c.func_74782_a("item",stack.func_77955_b(new NBTTagCompound())); c.func_74768_a("price",price); c.func_74757_a("selling",sells); c.func_74768_a("remaining",amount); c.func_74768_a("capacity",amount); l.func_74742_a(c);
    }

    public static boolean replenish(NBTTagCompound c, long now) {
        // Before restockAt nothing changes and the method returns false. After it, every row is
        // refilled and the next restock is set 24000 ticks after now, not after the old restockAt.
        if (now < c.func_74763_f("restockAt")) return false;
        NBTTagList l=c.func_150295_c("offers",10); for(int i=0;i<l.func_74745_c();i++){NBTTagCompound row=l.func_150305_b(i); row.func_74768_a("remaining",row.func_74762_e("capacity"));}
        c.func_74772_a("restockAt",safeNext(now)); return true;
    }

    public static List<Trade.Offer> offers(NBTTagCompound c) {
        List<Trade.Offer> out=new ArrayList<>(); NBTTagList l=c.func_150295_c("offers",10);
        // The label is the item's display name with " xN" appended when the stack holds more than
        // one, or an unavailable notice when the stored item is empty.
        for(int i=0;i<Math.min(8,l.func_74745_c());i++){NBTTagCompound row=l.func_150305_b(i); ItemStack s=new ItemStack(row.func_74775_l("item")); out.add(new Trade.Offer(s.func_190926_b()?"Mercadoria indisponível":s.func_82833_r()+(s.func_190916_E()>1?" x"+s.func_190916_E():""), "Lote de "+s.func_190916_E()+" unidade(s). Estoque próprio deste habitante.",row.func_74762_e("price"),row.func_74767_n("selling"),s));}
        return out;
    }
    /**
     * Out-of-range indices and negative stored counts both read as 0.
     */
    public static int remaining(NBTTagCompound c, int trade){NBTTagList l=c.func_150295_c("offers",10);return trade<0||trade>=l.func_74745_c()?0:Math.max(0,l.func_150305_b(trade).func_74762_e("remaining"));}
    public static boolean execute(NBTTagCompound own, int trade, NBTTagCompound player, List<ItemStack> inventory) {
        // The index and stock are checked before Trade.execute, and remaining drops by one only
        // after it succeeds, so a failed trade never consumes stock. The index limit comes from
        // offers, so rows past the eighth cannot trade.
        List<Trade.Offer> list=offers(own); if(trade<0||trade>=list.size()||remaining(own,trade)==0||!Trade.execute(player,inventory,list.get(trade))) return false;
        NBTTagCompound row=own.func_150295_c("offers",10).func_150305_b(trade); row.func_74768_a("remaining",row.func_74762_e("remaining")-1); return true;
    }
    /** Offers from the citizen's own stock. */
    public static List<Trade.Offer> offers(EntityCitizen c){return offers(c.stock());}
}
