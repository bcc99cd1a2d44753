/*
 * Shows an NPC screen that switches between a conversation mode and a trade mode. Conversation
 * mode offers four topic buttons and, depending on the topic, faction contract, kingdom service or
 * relation-repair actions; trade mode shows a paged offer list with one buy or sell button. The
 * layout method rebuilds every button from `data`, `mode`, `topic`, `contractKind`, `service` and
 * `page`. Clicks on mode, contract-kind, service, paging and offer rows change only local state;
 * every other click is sent to the server as a raw id with a token, and the new data arrives
 * through `receive`.
 */
package br.brinolio.client;

import br.brinolio.FactionStories;
import br.brinolio.Network;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.common.Loader;

import org.lwjgl.input.Mouse;

public final class GuiNpcShop extends GuiScreen {
    private NBTTagCompound data;
    /**
     * `mode` is 0 for conversation and 1 for trade. `selected` is an absolute offer index,
     * `perPage` is the number of offer rows per page and `scroll` is the first text line shown.
     */
    private int x, y, w, h, mode, selected, page, perPage, scroll;
    /**
     * Cycles from 0 to 2 and picks which entry of "contractOffers" is shown and accepted.
     */
    private int contractKind;
    /**
     * 0 means the invite; 1 to 3 is a teacher index into the service labels.
     */
    private int service;
    /**
     * Index into `FactionStories.TOPICS`; `receive` overwrites it with the server's "topic".
     */
    private int topic;

    public GuiNpcShop(NBTTagCompound data) { this.data = data.func_74737_b(); }

    public void receive(NBTTagCompound next) {
        data = next.func_74737_b();
        // The topic the server sends replaces any topic picked locally.
        topic = data.func_74762_e("topic");
        func_73866_w_();
    }

    private UUID token() {
        return new UUID(data.func_74763_f("nonceA"), data.func_74763_f("nonceB"));
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        w = Math.min(460, field_146294_l - 16);
        h = Math.min(292, field_146295_m - 16);
        x = (field_146294_l - w) / 2;
        y = (field_146295_m - h) / 2;
        // For example, with h = 292: (292 - 155) / 24 = 5 offers per page, with a minimum of 1.
        perPage = Math.max(1, (h - 155) / 24);
        field_146292_n.add(new NpcUi.Button(90, x + w - 28, y + 7, 20, 18, "X", false));
        NpcUi.Button journey = new NpcUi.Button(900, x + w - 116, y + 7, 82, 18, "JORNADA", false);
        // The journey button is shown always but enabled only when "exomod" is loaded; its id 900
        // is passed to `NpcUi.open`.
        journey.field_146124_l = Loader.isModLoaded("exomod");
        field_146292_n.add(journey);
        // The left column takes 35% of the width, for example 161 of 460.
        int left = w * 35 / 100;
        NBTTagList offers = data.func_150295_c("offers", 10);
        if (mode == 1) {
            field_146292_n.add(new NpcUi.Button(85, x + 12, y + 66, w - 24, 20, "VOLTAR À CONVERSA", false));
            // An empty offer list gives max(0, -1) = 0.
            selected = Math.max(0, Math.min(selected, offers.func_74745_c() - 1));
            int pages = Math.max(1, (offers.func_74745_c() + perPage - 1) / perPage);
            page = Math.max(0, Math.min(page, pages - 1));
            // Offer buttons use the absolute offer index as their id and are placed relative to
            // the page top.
            for (int i = page * perPage; i < Math.min(offers.func_74745_c(), (page + 1) * perPage); i++) {
                NBTTagCompound offer = offers.func_150305_b(i);
                field_146292_n.add(new NpcUi.Button(i, x + 14, y + 92 + (i - page * perPage) * 24,
                        left - 22, 22, label(offer), selected == i));
            }
            if (offers.func_74745_c() > 0) {
                // Id 50 is sent as the selected index; the label follows the offer's "selling"
                // flag and the enabled state follows its "enabled" flag.
                NpcUi.Button action = new NpcUi.Button(50, x + left + 8, y + h - 53, w - left - 22,
                        21, offers.func_150305_b(selected).func_74767_n("selling") ? "VENDER" : "COMPRAR", false);
                action.field_146124_l = offers.func_150305_b(selected).func_74767_n("enabled");
                field_146292_n.add(action);
            }
            // In trade mode the paging buttons are always present, even on a single page; they are
            // only disabled.
            NpcUi.Button previous = new NpcUi.Button(60, x + 14, y + h - 53, 30, 20, "<", false);
            previous.field_146124_l = page > 0;
            field_146292_n.add(previous);
            NpcUi.Button next = new NpcUi.Button(61, x + 49, y + h - 53, 30, 20, ">", false);
            next.field_146124_l = page + 1 < pages;
            field_146292_n.add(next);
        } else {
            // Row height stays between 18 and 24; with h = 292, (292 - 148) / 4 = 36, which is
            // capped to 24.
            int rowH = Math.min(24, Math.max(18, (h - 148) / 4));
            // Sits below the four topics and, when offers exist, below the trade button; with rowH
            // = 24 that is y + 70 + 96 + 4 + 24 = y + 194.
            int choiceY = y + 70 + 4 * rowH + 4 + (offers.func_74745_c() > 0 ? 24 : 0);
            for (int choice = 0; choice < 4; choice++) {
                field_146292_n.add(new NpcUi.Button(100 + choice, x + 12, y + 70 + choice * rowH,
                        left - 20, rowH - 3, FactionStories.TOPICS[choice], topic == choice));
            }
            if (offers.func_74745_c() > 0) field_146292_n.add(new NpcUi.Button(85, x + 12, y + 70 + 4 * rowH + 4,
                    left - 20, 21, "COMÉRCIO", false));
            int actionX = x + left + 8, actionW = w - left - 22;
            if (topic == 2) {
                NBTTagList offersList = data.func_150295_c("contractOffers", 10);
                // Without a faction contract, the screen shows a kind-cycling button (150), accept
                // (140 + kind, so 140 to 142) and daily help (120). With one, it shows receive
                // (143) and abandon (144).
                if (!data.func_74767_n("hasFactionContract")) {
                    // Falls back to a generic label when the list has no entry for the current
                    // kind.
                    String label = offersList.func_74745_c() > contractKind
                            ? offersList.func_150305_b(contractKind).func_74779_i("label") : "Contrato";
                    field_146292_n.add(new NpcUi.Button(150, x + 12, choiceY, left - 20, 21, label, false));
                    NpcUi.Button accept = new NpcUi.Button(140 + contractKind, actionX, y + h - 53,
                            actionW, 21, "ACEITAR CONTRATO", false);
                    // Accepting stays disabled when that kind is missing or its "enabled" flag is
                    // false.
                    accept.field_146124_l = offersList.func_74745_c() > contractKind
                            && offersList.func_150305_b(contractKind).func_74767_n("enabled");
                    field_146292_n.add(accept);
                    field_146292_n.add(new NpcUi.Button(120, actionX, y + h - 78, actionW, 21,
                            "AJUDA DIÁRIA", false));
                } else {
                    NpcUi.Button receive = new NpcUi.Button(143, actionX, y + h - 53, (actionW - 4) / 2,
                            21, "RECEBER", false);
                    // Receiving is enabled only when the "ownFactionContract" flag is set.
                    receive.field_146124_l = data.func_74767_n("ownFactionContract");
                    field_146292_n.add(receive);
                    field_146292_n.add(new NpcUi.Button(144, actionX + (actionW + 4) / 2, y + h - 53,
                            (actionW - 4) / 2, 21, "ABANDONAR", false));
                }
            }
            // Kingdom services need "exopanteao" loaded and either an invite or a teacher value
            // above 0.
            if (topic == 1 && (data.func_74767_n("canInvite") || data.func_74762_e("teacher") > 0)
                    && Loader.isModLoaded("exopanteao")) {
                String[] services = { "CONVITE", "FERREIRO", "ALQUIMISTA", "ENCANTADOR" };
                // Brings `service` into line with the data: teacher only forces the teacher,
                // invite only forces 0, and with both it keeps 0 or the teacher. For example,
                // teacher 2 with service 3 becomes 2.
                if (!data.func_74767_n("canInvite")) service = data.func_74762_e("teacher");
                else if (data.func_74762_e("teacher") < 1) service = 0;
                else if (service != 0 && service != data.func_74762_e("teacher")) service = data.func_74762_e("teacher");
                // The toggle between invite and technique appears only when both are possible.
                if (data.func_74767_n("canInvite") && data.func_74762_e("teacher") > 0) {
                    field_146292_n.add(new NpcUi.Button(151, x + 12, choiceY, left - 20, 21, services[service], false));
                }
                // The invite sends 130 and a technique sends 131 + service (132 to 134); each is
                // enabled only when its condition in the data holds.
                NpcUi.Button action = new NpcUi.Button(service == 0 ? 130 : 131 + service, actionX,
                        y + h - 53, actionW, 21, service == 0 ? "SOLICITAR CONVITE" : "APRENDER TÉCNICA", false);
                action.field_146124_l = service == 0 ? data.func_74767_n("canInvite")
                        : data.func_74762_e("teacher") == service;
                field_146292_n.add(action);
                field_146292_n.add(new NpcUi.Button(122, actionX, y + h - 78, actionW, 21, "REINO", false));
            }
            // Relation repair is offered only while "reputation" is below 0.
            if (topic == 3 && data.func_74762_e("reputation") < 0) field_146292_n.add(new NpcUi.Button(
                    121, actionX, y + h - 53, actionW, 21, "REPARAR RELAÇÃO", false));
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Local actions return early; anything that reaches the end is forwarded to the server.
        if (button.field_146127_k == 900) { NpcUi.open(900); return; }
        if (button.field_146127_k == 90) { field_146297_k.func_147108_a(null); return; }
        // Toggles between conversation (0) and trade (1).
        if (button.field_146127_k == 85) { mode = 1 - mode; scroll = 0; func_73866_w_(); return; }
        // Cycles the contract kind 0, 1, 2, 0.
        if (button.field_146127_k == 150) { contractKind = (contractKind + 1) % 3; scroll = 0; func_73866_w_(); return; }
        if (button.field_146127_k == 151) {
            // Switches between the invite (0) and the teacher from the data.
            service = service == 0 ? data.func_74762_e("teacher") : 0; scroll = 0; func_73866_w_(); return; }
        if (button.field_146127_k == 60 || button.field_146127_k == 61) { page += button.field_146127_k == 60 ? -1 : 1;
            // The selection jumps to the first offer of the new page; the layout method clamps the
            // page.
            selected = Math.max(0, page) * perPage; func_73866_w_(); return; }
        // Offer rows with ids 0 to 7 only change the selection.
        if (button.field_146127_k >= 0 && button.field_146127_k < 8) {
            selected = button.field_146127_k; scroll = 0; func_73866_w_(); return; }
        // Topic buttons set the topic locally and also fall through, so the server receives ids
        // 100 to 103.
        if (button.field_146127_k >= 100 && button.field_146127_k <= 103) { topic = button.field_146127_k - 100; scroll = 0; }
        // The trade button sends the selected offer index; every other id is sent unchanged.
        Network.CHANNEL.sendToServer(new Network.Action(button.field_146127_k == 50 ? selected
                : button.field_146127_k, token()));
    }

    /**
     * Uses the translated "itemKey" plus " xN" when "count" is above 1, for example " x4". It
     * falls back to "name" when the key is empty or the lookup returns the key itself.
     */
    private String label(NBTTagCompound offer) {
        String key = offer.func_74779_i("itemKey");
        String translated = I18n.func_135052_a(key);
        return !key.isEmpty() && !translated.equals(key)
                ? translated + (offer.func_74762_e("count") > 1 ? " x" + offer.func_74762_e("count") : "")
                : offer.func_74779_i("name");
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partial) {
        func_146276_q_();
        // The title depends on the "guide" flag, and the frame shows "balance".
        NpcUi.frame(field_146289_q, x, y, w, h,
                data.func_74767_n("guide") ? "EXO // EMISSÁRIO" : "EXO // HABITANTES",
                data.func_74763_f("balance"));
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(data.func_74779_i("name"), w - 24),
                x + 12, y + 35, NpcUi.TEXT);
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(data.func_74779_i("faction") + " • "
                + data.func_74779_i("profession"), w - 24), x + 12, y + 47, NpcUi.ACCENT);
        int left = w * 35 / 100, panelX = x + left + 8, panelW = w - left - 22;
        // Trade mode starts the text panel lower so it clears the back button at y + 66.
        int topY = mode == 1 ? y + 92 : y + 70;
        NpcUi.panel(panelX - 3, topY - 3, panelW + 6, h - (topY - y) - 84, 0xFF79649E);
        String full;
        // Offer details are shown only when offers exist; otherwise trade mode also shows the
        // dialogue.
        if (mode == 1 && data.func_150295_c("offers", 10).func_74745_c() > 0) {
            NBTTagCompound offer = data.func_150295_c("offers", 10).func_150305_b(selected);
            full = label(offer) + "\n\n" + offer.func_74779_i("description")
                    + "\n\nEstoque: " + offer.func_74762_e("stock")
                    + " lotes\n" + (offer.func_74767_n("selling") ? "Recebe: " : "Preço: ")
                    + offer.func_74762_e("price") + " Moeda";
        } else {
            full = data.func_74779_i("dialogue");
            // The contract topic adds the general description and, while no contract is held, the
            // detail of the current kind.
            if (topic == 2) {
                NBTTagList offers = data.func_150295_c("contractOffers", 10);
                full += "\n\n" + data.func_74779_i("contractDescription");
                if (!data.func_74767_n("hasFactionContract") && offers.func_74745_c() > contractKind) {
                    NBTTagCompound offer = offers.func_150305_b(contractKind);
                    full += "\n\n" + offer.func_74779_i("label") + ": " + offer.func_74779_i("detail")
                            + " +" + offer.func_74762_e("reputation") + " reputação e Moeda.";
                }
            }
            // The kingdom topic adds the requirement text for the current service.
            if (topic == 1) full += "\n\n" + (service == 0
                    ? "Convite: reputação 20 com a comunidade do reino."
                    : "Técnica local: reputação 20, prática 20, 3 pós locais e 2 esmeraldas.");
        }
        List<String> lines = field_146289_q.func_78271_c(full, panelW - 12);
        // With h = 292 in conversation mode, (292 - 70 - 101) / 11 = 11 lines fit.
        int visible = Math.max(1, (h - (topY - y) - 101) / 11);
        // The wheel handler only bounds scroll at 0, so the upper bound is applied here.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, lines.size() - visible)));
        for (int i = 0; i < visible && scroll + i < lines.size(); i++) func_73731_b(field_146289_q,
                lines.get(scroll + i), panelX + 4, topY + 5 + i * 11, NpcUi.TEXT);
        // Shows the visible range, for example "5-15 / 23 • rolar" for 23 lines starting at scroll
        // 4.
        if (lines.size() > visible) func_73731_b(field_146289_q, (scroll + 1) + "-"
                + Math.min(lines.size(), scroll + visible) + " / " + lines.size() + " • rolar",
                panelX + 4, y + h - 87, 0xFF91A1B3);
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(data.func_74779_i("notice"), w - 24),
                x + 12, y + h - 27, NpcUi.GOOD);
        super.func_73863_a(mouseX, mouseY, partial);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // The wheel scrolls two lines per notch anywhere on the screen; drawing caps the value.
        if (wheel != 0) scroll = Math.max(0, scroll + (wheel < 0 ? 2 : -2));
    }

    /**
     * Returns false, so the game keeps running while this screen is open.
     */
    @Override
    public boolean func_73868_f() { return false; }
}
