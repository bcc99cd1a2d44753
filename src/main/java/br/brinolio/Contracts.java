/*
 * Manages a player's contract journal stored in an NBT compound under the keys "offers", "active"
 * and "pendingRewards". prepare runs a one-time conversion of the older single-quest flags, drops
 * offers the profile no longer qualifies for, and refills offers by rolling weighted templates.
 * accept moves an offer into the active list. advance and progress track the work done. claim
 * checks the goal and wallet, takes delivered items, credits the reward and moves the contract to
 * pending rewards. view returns copies with live progress for display.
 */
package br.brinolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Contract offers, acceptance, progress tracking and reward claiming. */
public final class Contracts {
    /**
     * accept refuses once three contracts are active, and prepare tops the offer list up to six
     * entries.
     */
    public static final int ACTIVE_LIMIT = 3, OFFER_LIMIT = 6;
    /**
     * A contract blueprint: goal is drawn from min to max inclusive, rate is the reward per goal
     * unit, and an empty affinity means no affinity requirement.
     */
    public static class Template { public final String title,action,target,affinity,description;
        public final int min,max,rate,minLevel;
        /**
         * Shorter form that sets minLevel to 0, so the template is open at any level.
         */
        public Template(String title,String action,String target,String affinity,String description,
                int min,int max,int rate){this(title,action,target,affinity,description,min,max,rate,0);}
        public Template(String title,String action,String target,String affinity,String description,
                int min,int max,int rate,int minLevel){
            this.title=title; this.action=action; this.target=target; this.affinity=affinity;
            this.description=description; this.min=min; this.max=max; this.rate=rate; this.minLevel=minLevel; }
    }
    /**
     * The migration in prepare builds the legacy quest from index 1, so reordering this array
     * changes that conversion.
     */
    public static final Template[] TEMPLATES = {
        new Template("Estradas seguras","kill","hostile","","Derrote criaturas hostis. Abates de jogadores não contam.",4,12,4),
        new Template("Fios da floresta","kill","spider","","Afaste as aranhas dos caminhos.",3,9,4),
        new Template("Sentinela da aurora","kill","undead","light","Combata mortos-vivos e proteja os viajantes.",5,16,5),
        new Template("Tributo das sombras","deliver","bone","dark","Entregue ossos comuns para um ritual de memória.",8,24,3),
        new Template("Marcha de prontidão","travel","foot","marcial","Percorra a distância indicada correndo em solo. Voos, montarias e teleportes não contam.",128,384,1),
        new Template("Disciplina de campanha","kill","hostile","marcial","Aprimore sua presença em combate contra criaturas hostis.",8,20,5),
        new Template("Arquivo do observatório","deliver","paper","arcano","Forneça papel comum para os registros dos estudiosos.",12,32,2),
        new Template("Provisões da estrada","deliver","wheat","","Entregue trigo comum. Os itens serão consumidos ao receber.",8,24,2),
        new Template("Reserva de metal","deliver","iron","","Entregue lingotes de ferro comuns para os artesãos.",3,8,8),
        new Template("Ofício da pedreira","mine","stone","","Extraia pedra ou pedregulho com suas ferramentas.",24,64,1),
        new Template("Prospector de veios","mine","ore","","Extraia minérios naturais ou colocados no mundo.",6,18,4),
        new Template("Luzes para a vigília","craft","torch","light","Fabrique tochas para os postos de vigília.",16,48,1),
        new Template("Suprimentos da marcha","craft","bread","","Fabrique pão para sustentar as expedições.",3,10,4),
    };

    private Contracts() {}

    /**
     * Reads the compound-tag list (NBT type 10) under the key; the offers, active and
     * pendingRewards lists are all fetched this way.
     */
    public static NBTTagList list(NBTTagCompound c,String key){ return c.func_150295_c(key,10); }

    /** One-time legacy migration, then drops ineligible offers and refills the offer list. */
    public static void prepare(NBTTagCompound c,Profile p,Random r){
        // Runs once per compound: if an old quest was accepted but not claimed, it becomes the
        // only active contract, keeping its receipt id, fixed goal, reward and existing progress;
        // offers and pending rewards then start empty.
        if(!c.func_74767_n("journalMigrated")) {
            NBTTagList active=new NBTTagList();
            if(c.func_74767_n("accepted")&&!c.func_74767_n("claimed")){
                NBTTagCompound q=roll(TEMPLATES[1],p,r); q.func_74778_a("id",Quest.RECEIPT);
                q.func_74778_a("title","Teias da Mata"); q.func_74768_a("goal",Quest.GOAL); q.func_74768_a("reward",Quest.REWARD);
                q.func_74768_a("xp",100); q.func_74768_a("karma",2); q.func_74768_a("progress",Quest.progress(c)); active.func_74742_a(q);
            }
            c.func_74782_a("active",active); c.func_74782_a("offers",new NBTTagList()); c.func_74782_a("pendingRewards",new NBTTagList());
            // The completed count starts at 1 only when the old quest had already been claimed.
            c.func_74768_a("completed",c.func_74767_n("claimed")?1:0); c.func_74757_a("journalMigrated",true);
        }
        NBTTagList o=list(c,"offers");
        // Iterates backwards so removing entry i does not shift entries still to be checked;
        // offers fail on affinity eligibility or a minLevel above the current level.
        for(int i=o.func_74745_c()-1;i>=0;i--) if(!p.eligible(o.func_150305_b(i).func_74779_i("affinity"))||p.level<o.func_150305_b(i).func_74762_e("minLevel")) o.func_74744_a(i);
        while(o.func_74745_c()<OFFER_LIMIT){
            // The candidate pool is rebuilt on every pass, because each added offer changes both
            // the duplicate check and the encounter count.
            List<Template> opts=new ArrayList<Template>(); List<Template> pool=new ArrayList<Template>(Arrays.asList(TEMPLATES));
            int encounters=0; for(int i=0;i<o.func_74745_c();i++) if(o.func_150305_b(i).func_74779_i("action").equals("encounter")) encounters++;
            // Boss templates join the pool only while fewer than two "encounter" offers are
            // present, capping those at two per refill.
            if(encounters<2) pool.addAll(BossContracts.templates());
            for(Template t:pool) if(p.level>=t.minLevel&&p.eligible(t.affinity)&&!offered(o,t.title)){
                // A template with an affinity is added twice, doubling its draw odds; for example,
                // three plain and one affinity template give the affinity one 2 of 5 chances.
                opts.add(t); if(!t.affinity.isEmpty())opts.add(t);
            }
            o.func_74742_a(roll(opts.get(r.nextInt(opts.size())),p,r));
        } c.func_74782_a("offers",o);
    }
    /**
     * Compares the stored "model" field, not "title", because rolled titles may carry a prefix.
     */
    private static boolean offered(NBTTagList offers,String title){ for(int i=0;i<offers.func_74745_c();i++) if(offers.func_150305_b(i).func_74779_i("model").equals(title))return true; return false; }

    public static NBTTagCompound roll(Template t,Profile p,Random r){
        // Goal is uniform in [min, max]; for min 3 and max 9 that is nextInt(7), plus 3.
        NBTTagCompound q=new NBTTagCompound(); int goal=t.min+r.nextInt(t.max-t.min+1);
        // Scaling grows by 1 every ten levels above level 1 and stops at 4: level 25 gives 24/10 =
        // 2, and level 41 or higher gives 4.
        int aggression=Math.min(4,Math.max(0,(p.level-1)/10));
        // Encounter goals are left unscaled; for others, with min 3 the bonus step is max(1, 1) =
        // 1, so level 25 adds 2.
        if(!t.action.equals("encounter")) goal+=aggression*Math.max(1,t.min/2);
        // Travel goals are distance, so the reward divides by 16: a goal of 200 at rate 1 pays 12,
        // and the result never drops below 1.
        int reward=Math.max(1,goal*t.rate/(t.action.equals("travel")?16:1));
        q.func_74768_a("minLevel",t.minLevel);
        q.func_74778_a("model",t.title);
        q.func_74778_a("id","brinolio:quest/"+UUID.randomUUID().toString());
        q.func_74778_a("title",PREFIX[r.nextInt(PREFIX.length)]+t.title);
        q.func_74778_a("action",t.action); q.func_74778_a("target",t.target); q.func_74778_a("affinity",t.affinity);
        q.func_74778_a("description",t.description); q.func_74768_a("goal",goal); q.func_74768_a("reward",reward);
        // XP is eight times the reward; "light" contracts give 2 karma, "dark" give -1, and all
        // others give 0.
        q.func_74768_a("xp",reward*8); q.func_74768_a("karma",t.affinity.equals("light")?2:t.affinity.equals("dark")?-1:0); return q;
    }

    /**
     * Returns false without changes for a bad index, a full active list, or a profile that no
     * longer meets the offer's level or affinity.
     */
    public static boolean accept(NBTTagCompound c,int offer,Profile p){
        NBTTagList o=list(c,"offers"),a=list(c,"active");
        if(offer<0||offer>=o.func_74745_c()||a.func_74745_c()>=ACTIVE_LIMIT) return false;
        NBTTagCompound q=o.func_150305_b(offer); if(p.level<q.func_74762_e("minLevel")||!p.eligible(q.func_74779_i("affinity")))return false;
        // The offer is copied into active before it is removed, and both lists are written back to
        // the compound.
        a.func_74742_a(q.func_74737_b()); o.func_74744_a(offer); c.func_74782_a("active",a);
        c.func_74782_a("offers",o); return true;
    }

    /**
     * Every active contract whose action and target both match advances, so two identical
     * contracts progress together; returns true only if some progress value changed.
     */
    public static boolean advance(NBTTagCompound c,String action,String target,int amount){
        if(amount<=0)return false; boolean changed=false; NBTTagList a=list(c,"active");
        for(int i=0;i<a.func_74745_c();i++){ NBTTagCompound q=a.func_150305_b(i);
            if(action.equals(q.func_74779_i("action"))&&target.equals(q.func_74779_i("target"))){
                // Adds in long so a huge amount cannot overflow before capping: with goal 10,
                // progress 8 and amount 5, the new value is 10.
                int old=q.func_74762_e("progress"), next=(int)Math.min(q.func_74762_e("goal"),(long)old+amount);
                if(next!=old){q.func_74768_a("progress",next);changed=true;}
            }
        } return changed;
    }

    /**
     * Maps a delivery target to the plain item; any other target gives the empty stack.
     */
    public static ItemStack item(String t){ if(t.equals("bone"))return new ItemStack(Items.field_151103_aS); if(t.equals("paper"))return new ItemStack(Items.field_151121_aF);
        if(t.equals("wheat"))return new ItemStack(Items.field_151015_O); if(t.equals("iron"))return new ItemStack(Items.field_151042_j); return ItemStack.field_190927_a; }
    /**
     * Non-delivery contracts report stored progress clamped to [0, goal]; delivery contracts
     * ignore stored progress and count matching stacks in the given items.
     */
    public static int progress(NBTTagCompound q,List<ItemStack> items){
        int goal=q.func_74762_e("goal"); if(!q.func_74779_i("action").equals("deliver")) return Math.max(0,Math.min(goal,q.func_74762_e("progress")));
        ItemStack wanted=item(q.func_74779_i("target")); int count=0;
        // A stack counts only if both the item and the tag data match; stacks of 5 and 6 bones
        // against a goal of 8 report 8.
        for(ItemStack s:items) if(!s.func_190926_b()&&ItemStack.func_179545_c(s,wanted)&&ItemStack.func_77970_a(s,wanted)) count+=s.func_190916_E();
        return Math.min(goal,count);
    }

    /**
     * Every check (index, pending cap of 64, goal, wallet capacity, item removal) runs before any
     * change, so a false return leaves the compound and the items as they were.
     */
    public static boolean claim(NBTTagCompound c,List<ItemStack> items,int active){
        NBTTagList a=list(c,"active"),pending=list(c,"pendingRewards");
        if(active<0||active>=a.func_74745_c()||pending.func_74745_c()>=64)return false;
        NBTTagCompound q=a.func_150305_b(active); if(progress(q,items)<q.func_74762_e("goal"))return false;
        if(!Wallet.canCredit(c,q.func_74762_e("reward")))return false;
        List<ItemStack> delivered=null;
        if(q.func_74779_i("action").equals("deliver")){
            ItemStack want=item(q.func_74779_i("target")); want.func_190920_e(q.func_74762_e("goal"));
            // take works on the items list and returns the new contents, or null when the goal
            // amount cannot be removed.
            delivered=InventoryPlan.take(items,want);
            if(delivered==null)return false;
        }
        // The write-back loop reads delivered at every index of items, so it depends on take
        // returning a list at least that long.
        if(delivered!=null)for(int i=0;i<items.size();i++)items.set(i,delivered.get(i));
        Wallet.credit(c,q.func_74762_e("reward"));
        pending.func_74742_a(q.func_74737_b()); a.func_74744_a(active);
        c.func_74782_a("active",a); c.func_74782_a("pendingRewards",pending);
        c.func_74768_a("completed",c.func_74762_e("completed")+1);
        // Claiming the migrated receipt quest also sets the older flags that the previous quest
        // flow reads.
        if(q.func_74779_i("id").equals(Quest.RECEIPT)){ c.func_74757_a("claimed",true);c.func_74757_a("exoPending",false); }
        return true;
    }

    /**
     * Works on a copy so display progress, including live delivery counts from items, is never
     * saved into the stored list.
     */
    public static NBTTagList view(NBTTagCompound c,String key,List<ItemStack> items){
        NBTTagList copy=list(c,key).func_74737_b();
        for(int i=0;i<copy.func_74745_c();i++){
            NBTTagCompound q=copy.func_150305_b(i); q.func_74768_a("progress",progress(q,items));
        }
        return copy;
    }
    /**
     * One of four choices adds no prefix, so about a quarter of rolled titles equal the template
     * title.
     */
    private static final String[] PREFIX={"Pedido: ","Contrato: ","Encomenda: ",""};
}
