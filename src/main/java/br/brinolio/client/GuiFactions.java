/*
 * Shows server-sent faction reputations as a filtered, paged list next to a detail panel. The NBT
 * row list is copied both on creation and on replacement. Each rebuild recomputes the layout,
 * reapplies the realm and relation filters and recreates all buttons, and each click changes state
 * and then rebuilds. Rows are referred to by their index in that list, and this index also makes
 * up the list button ids. The detail panel is redrawn every frame from the selected row, and its
 * scroll is clamped during the draw.
 */
package br.brinolio.client;

import br.brinolio.Factions;
import br.brinolio.Network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.lwjgl.input.Mouse;

/** Tela das reputações com facções; os dados chegam do servidor. */
public final class GuiFactions extends GuiScreen {
    private final GuiScreen parent;
    private NBTTagList rows;
    private final List<Integer> filtered = new ArrayList<>();
    /**
     * selected holds an index into rows, not into filtered; -1 means no detail is shown.
     */
    private int x,y,w,h,offset,realmFilter,relation,selected=-1,visible,detailScroll;
    /**
     * Index 0 turns off the realm filter, 1 matches element "mundo", and from 2 on the row's
     * element must equal Factions.ELEMENTS[index-2].
     */
    private static final String[] REALMS = {"Todos os reinos","Mundo normal","Vento","Terra","Água",
        "Natureza","Vigor","Fogo","Gelo","Raio","Luz","Trevas","Fortuna","Arcano"};

    public GuiFactions(GuiScreen parent, NBTTagList rows) { this.parent=parent; this.rows=rows.func_74737_b(); }

    public void receive(NBTTagList updated) { rows = updated.func_74737_b(); func_73866_w_(); }

    private void filter() {
        filtered.clear();
        for(int i=0;i<rows.func_74745_c();i++) {
            NBTTagCompound tag=rows.func_150305_b(i);
            boolean element=realmFilter==0 || (realmFilter==1 && tag.func_74779_i("element").equals("mundo"))
                    || (realmFilter>=2 && tag.func_74779_i("element").equals(Factions.ELEMENTS[realmFilter-2]));
            int reputation=tag.func_74762_e("reputation");
            // Relation buckets: allies at 20 or more, neutrals from 0 to 19, hostiles below 0; so
            // reputation 20 is an ally and 19 is neutral.
            boolean rel=relation==0 || (relation==1 && reputation>=20) || (relation==2 && reputation>=0 && reputation<20) || (relation==3 && reputation<0);
            if(element && rel) filtered.add(i);
        }
        // When the selection has been filtered out, the first match becomes selected, or -1 when
        // nothing matches.
        if(!filtered.contains(selected)) selected=filtered.isEmpty()?-1:filtered.get(0);
        // Rows take 28-pixel steps between the header and the footer, so a 390-high panel fits
        // (390-125)/28 = 9 rows. offset is capped so the last page stays full; with 12 matches and
        // 9 visible it stops at 3.
        visible=Math.max(1,(h-125)/28); offset=Math.min(offset,Math.max(0,filtered.size()-visible));
    }

    @Override public void func_73866_w_() {
        // The panel is at most 620 by 390, keeps an 8-pixel margin on each side and is centred.
        w=Math.min(620,field_146294_l-16); h=Math.min(390,field_146295_m-16); x=(field_146294_l-w)/2; y=(field_146295_m-h)/2;
        filter(); field_146292_n.clear();
        field_146292_n.add(new NpcUi.Button(1,x+w-75,y+6,65,20,"VOLTAR",false));
        field_146292_n.add(new NpcUi.Button(10,x+12,y+37,(w-30)/2,22,REALMS[realmFilter],false));
        field_146292_n.add(new NpcUi.Button(11,x+18+(w-30)/2,y+37,(w-30)/2,22,new String[]{"Todas as relações","Aliados","Neutros","Hostis"}[relation],false));
        int listW=Math.max(120,(w-34)*2/5);
        for(int i=0;i<visible && offset+i<filtered.size();i++) {
            int index=filtered.get(offset+i); NBTTagCompound tag=rows.func_150305_b(index);
            // The button id is 100 plus the row index, which actionPerformed turns back into the
            // selection.
            field_146292_n.add(new NpcUi.Button(100+index,x+12,y+76+i*28,listW,24,tag.func_74779_i("name"),selected==index));
        }
        field_146292_n.add(new NpcUi.Button(2,x+12,y+h-37,40,20,"<",false));
        field_146292_n.add(new NpcUi.Button(3,x+57,y+h-37,40,20,">",false));
        field_146292_n.add(new NpcUi.Button(4,x+w-110,y+h-37,98,20,"ATUALIZAR",false));
    }

    @Override protected void func_146284_a(GuiButton b) throws IOException {
        if(b.field_146127_k==1) { field_146297_k.func_147108_a(parent); return; }
        // This only asks the server for data; the reply comes back through receive, which copies
        // the rows and rebuilds.
        if(b.field_146127_k==4) { Network.requestFactions(); return; }
        if(b.field_146127_k==10) { realmFilter=(realmFilter+1)%REALMS.length; offset=0; }
        if(b.field_146127_k==11) { relation=(relation+1)%4; offset=0; }
        if(b.field_146127_k==2) offset=Math.max(0,offset-visible);
        // The next-page step is not capped here; filter() pulls it back to the last full page
        // during the rebuild.
        if(b.field_146127_k==3) offset+=visible;
        // Ids 100 to 138 map to row indices 0 to 38, and the detail scroll restarts at the top.
        if(b.field_146127_k>=100 && b.field_146127_k<139) { selected=b.field_146127_k-100; detailScroll=0; }
        func_73866_w_();
    }

    @Override public void func_146274_d() throws IOException { super.func_146274_d(); int d=Mouse.getEventDWheel(); if(d!=0){
        // Mouse X is converted from display pixels to scaled GUI coordinates so it can be compared
        // with the layout.
        int scaledMouseX = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        // à direita da lista a roda rola o detalhe; sobre a lista, as facções
        if(scaledMouseX > x+w*2/5+22) detailScroll=Math.max(0,detailScroll+(d<0?2:-2)); else { offset=Math.max(0,offset+(d<0?1:-1)); func_73866_w_(); }}}
    @Override public void func_73863_a(int mx,int my,float pt){
        func_146276_q_(); NpcUi.frame(field_146289_q,x,y,w,h,"EXO // FACÇÕES E AFINIDADES",-1L);
        int listW = Math.max(120,(w-34)*2/5); int px=x+22+listW,pw=w-listW-34; NpcUi.panel(px,y+74,pw,h-119,NpcUi.ACCENT);
        if(selected>=0) { NBTTagCompound tag=rows.func_150305_b(selected); int rep=tag.func_74762_e("reputation");
            int color=rep<0?0xFFFFA785:rep>=20?NpcUi.GOOD:NpcUi.ACCENT; int tx=px+9,ty=y+85,tw=pw-18;
            for(String line:field_146289_q.func_78271_c(tag.func_74779_i("name"),tw)) { func_73731_b(field_146289_q,line,tx,ty,NpcUi.TEXT); ty+=11; }
            func_73731_b(field_146289_q,"Afinidade: "+tag.func_74779_i("element"),tx,ty+4,NpcUi.ACCENT); func_73731_b(field_146289_q,(rep<0?"HOSTIL":rep>=20?"ALIADO":"NEUTRO")+" • "+rep,tx,ty+19,color);
            // The bar maps reputation from -100 to 100 onto the panel width, so 0 fills half,
            // where the centre tick sits; rep 50 fills tw*150/200, three quarters.
            int bar=ty+36; func_73734_a(tx,bar,px+pw-9,bar+7,0xFF26374D); func_73734_a(tx,bar,tx+(int)((tw)*(rep+100)/200.0),bar+7,color); func_73734_a(px+pw/2,bar-2,px+pw/2+1,bar+9,NpcUi.TEXT); ty=bar+17; int maxY=y+h-49; int maxLines=Math.max(1,(maxY-ty)/10);
            String text=tag.func_74779_i("purpose")+"\n\nInteresses: "+tag.func_74779_i("interest")+"\n\n"+tag.func_74779_i("services")+"\n\n"+tag.func_74779_i("nextBenefit")+"\n\n"+tag.func_74779_i("contract");
            // The detail scroll is clamped here because the line count is known only once the text
            // has been wrapped to the panel width.
            List<String> content=field_146289_q.func_78271_c(text,tw); detailScroll=Math.min(detailScroll,Math.max(0,content.size()-maxLines)); for(int i=0;i<maxLines && detailScroll+i<content.size();i++){func_73731_b(field_146289_q,content.get(detailScroll+i),tx,ty,NpcUi.TEXT);ty+=10;}}
        func_73731_b(field_146289_q,filtered.size()+" facções",x+107,y+h-31,0xFF91A1B3); super.func_73863_a(mx,my,pt);
    }
    /**
     * The game keeps running while this screen is open.
     */
    @Override public boolean func_73868_f() { return false; }
}
