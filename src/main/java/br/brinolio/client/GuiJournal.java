/*
 * Shows a journal screen built from a tag compound the server sends, with four tabs: active
 * contracts, offered contracts, a profile page and a page of links. The layout method rebuilds
 * every button from `data`, `tab`, `page` and `selected`, and it runs again after each `receive`,
 * `progress`, tab switch, page change or row click. It also stores the panel geometry and
 * `visible`, which the drawing and mouse-wheel code read later. Claim, abandon and accept clicks
 * go to the server with a token taken from `data`, and the server replies through `receive` or
 * `progress`.
 */
package br.brinolio.client;

import br.brinolio.Contracts;
import br.brinolio.Network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.lwjgl.input.Mouse;

/** Complete adventurer logbook: active contracts, available contracts, profile and EXO links. */
public final class GuiJournal extends GuiScreen {
    /**
     * Holds the whole journal state: lists "active", "offers" and "factions", the "profile"
     * compound, "balance", "completed", "notice" and the two nonce halves.
     */
    private NBTTagCompound data;
    /**
     * Tab index 0 to 3, matching the four tab labels; only tabs 0 and 1 have a row list.
     */
    private int tab;
    /**
     * Absolute index into the current row list, not a position within the page; the layout method
     * clamps it to the list length.
     */
    private int selected;
    /**
     * Index of the first wrapped detail line shown; `details` clamps it on each draw.
     */
    private int scroll;
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * Width of the left list column, measured from `x`; `body` and `bodyH` are the top and height
     * of both panels.
     */
    private int left;
    private int body;
    private int bodyH;

    public GuiJournal(NBTTagCompound data) { this.data = data.func_74737_b(); }

    /**
     * Replaces all state and rebuilds, so the buttons follow the new lists at once.
     */
    public void receive(NBTTagCompound next) {
        data = next.func_74737_b();
        func_73866_w_();
    }

    /**
     * Replaces only "active", "balance" and "completed"; offers, profile, factions, notice and the
     * nonce stay as they were.
     */
    public void progress(NBTTagCompound progress) {
        data.func_74782_a("active", progress.func_150295_c("active", 10).func_74737_b());
        data.func_74772_a("balance", progress.func_74763_f("balance"));
        data.func_74768_a("completed", progress.func_74762_e("completed"));
        func_73866_w_();
    }

    /**
     * Type 10 asks for a list of compounds; every tab except 1 reads "active".
     */
    private NBTTagList rows() { return data.func_150295_c(tab == 1 ? "offers" : "active", 10); }

    /**
     * `visible` is the number of rows per page and `page` is the current page; both are set in the
     * layout method.
     */
    private int visible;
    private int page;

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        // The panel is at most 580 by 380 and shrinks to leave an 8-pixel margin on each side of a
        // smaller screen.
        w = Math.min(580, field_146294_l - 16);
        h = Math.min(380, field_146295_m - 16);
        x = (field_146294_l - w) / 2;
        y = (field_146295_m - h) / 2;
        left = w * 42 / 100;
        body = y + 64;
        bodyH = h - 105;
        // For example, with h = 380: bodyH = 275, then (275 - 33) / 26 = 9 rows per page. The
        // minimum is 1.
        visible = Math.max(1, (bodyH - 33) / 26);
        // Button ids: 90 closes, 80 to 83 switch tabs, 62 opens factions, 70 and 71 page, 60 and
        // 61 act on the selected row, and row buttons use their row index.
        field_146292_n.add(new NpcUi.Button(90, x + w - 25, y + 7, 18, 18, "X", false));
        String[] labels = { "DIÁRIO", "CONTRATOS", "PERFIL", "JORNADA" };
        for (int i = 0; i < 4; i++)
            field_146292_n.add(new NpcUi.Button(80 + i, x + 8 + i * (w - 16) / 4, y + 35, (w - 16) / 4 - 3,
                    21, labels[i], tab == i));
        if (tab == 2) field_146292_n.add(new NpcUi.Button(62, x + 20, body + bodyH - 28, w - 40, 20,
                "FACÇÕES / REPUTAÇÃO", false));
        if (tab < 2) {
            NBTTagList rows = rows();
            // An empty list gives max(0, -1) = 0, so `selected` never goes negative.
            selected = Math.max(0, Math.min(selected, rows.func_74745_c() - 1));
            // Ceiling division with at least one page: 10 rows at 9 per page gives 2 pages, and 0
            // rows gives 1.
            int pages = Math.max(1, (rows.func_74745_c() + visible - 1) / visible);
            page = Math.max(0, Math.min(page, pages - 1));
            // Each row button's id is its absolute index, while its y position counts from the top
            // of the page.
            for (int i = page * visible; i < Math.min(rows.func_74745_c(), (page + 1) * visible); i++) {
                NBTTagCompound row = rows.func_150305_b(i);
                String title = row.func_74779_i("title");
                // Active rows show their counts first, for example "3/5 Title".
                if (tab == 0) title = row.func_74762_e("progress") + "/" + row.func_74762_e("goal") + " " + title;
                field_146292_n.add(new NpcUi.Button(i, x + 14, body + 9 + (i - page * visible) * 26,
                        left - 23, 23, title, i == selected));
            }
            if (pages > 1) {
                NpcUi.Button previous = new NpcUi.Button(70, x + 14, body + bodyH - 24, 28, 18, "<", false);
                // Paging buttons appear only when there is more than one page, and they are
                // disabled at either end.
                previous.field_146124_l = page > 0;
                field_146292_n.add(previous);
                NpcUi.Button next = new NpcUi.Button(71, x + left - 37, body + bodyH - 24, 28, 18, ">", false);
                next.field_146124_l = page + 1 < pages;
                field_146292_n.add(next);
            }
            // Action buttons are added only when the list has rows, so `selected` points at a real
            // row.
            if (rows.func_74745_c() > 0) {
                NBTTagCompound row = rows.func_150305_b(selected);
                int actionX = x + left + 12;
                int actionW = w - left - 26;
                // On the active tab, claim and abandon split the width; on the offers tab, accept
                // takes all of it.
                NpcUi.Button action = new NpcUi.Button(60, actionX, body + bodyH - 25,
                        tab == 0 ? (actionW - 4) / 2 : actionW, 21, tab == 1 ? "ACEITAR" : "RECEBER", false);
                // Accepting is enabled while the active list is shorter than
                // `Contracts.ACTIVE_LIMIT`; claiming is enabled once progress reaches goal.
                action.field_146124_l = tab == 1 ? data.func_150295_c("active", 10).func_74745_c() < Contracts.ACTIVE_LIMIT
                        : row.func_74762_e("progress") >= row.func_74762_e("goal");
                field_146292_n.add(action);
                if (tab == 0) field_146292_n.add(new NpcUi.Button(61, actionX + (actionW - 4) / 2 + 4,
                        action.field_146129_i, (actionW - 4) / 2, 21, "ABANDONAR", false));
            }
        } else if (tab == 3) NpcUi.links(field_146292_n, x + 22, body + 30, w - 44);
    }

    /**
     * Order matters: 62 and ids from 900 up are handled before the tab range 80 to 83; tab 3 shows
     * the links to the other Exo mods.
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Checked first, so the factions button opens its own screen with this screen and the
        // factions list instead of falling into the id ranges below.
        if (button.field_146127_k == 62) {
            field_146297_k.func_147108_a(new GuiFactions(this, data.func_150295_c("factions", 10)));
            return;
        }
        if (button.field_146127_k >= 900) { NpcUi.open(button.field_146127_k); return; }
        // Setting the screen to null closes the journal.
        if (button.field_146127_k == 90) field_146297_k.func_147108_a(null);
        else if (button.field_146127_k >= 80 && button.field_146127_k < 84) {
            // Switching tabs resets page, selection and scroll, so a row index from the old list
            // is not reused.
            tab = button.field_146127_k - 80;
            scroll = 0;
            page = 0;
            selected = 0;
            func_73866_w_();
        } else if (button.field_146127_k == 70 || button.field_146127_k == 71) {
            // The selection moves to the first row of the new page; the layout method clamps both
            // values if the page goes out of range.
            page += button.field_146127_k == 70 ? -1 : 1;
            selected = page * visible;
            scroll = 0;
            func_73866_w_();
        } else if (button.field_146127_k < 60) {
            // Ids below 60 are row buttons, and each id is the absolute row index.
            selected = button.field_146127_k;
            scroll = 0;
            func_73866_w_();
        } else {
            // The token pairs "nonceA" and "nonceB" from the latest data. For example, claiming
            // row 2 sends -302 and accepting row 2 sends -202.
            UUID token = new UUID(data.func_74763_f("nonceA"), data.func_74763_f("nonceB"));
            // Row actions are sent as negative ids: -200 accept, -300 claim, -400 abandon, offset by the row.
            if (button.field_146127_k == 61) Network.CHANNEL.sendToServer(new Network.Action(-400 - selected, token));
            else if (button.field_146127_k == 60) Network.CHANNEL.sendToServer(new Network.Action(
                    (tab == 1 ? -200 : -300) - selected, token));
        }
    }

    private void text(String value, int left, int top, int width, int bottom, int color) {
        List<String> lines = field_146289_q.func_78271_c(value, width);
        for (String row : lines) {
            if (top + 9 > bottom) break;
            func_73731_b(field_146289_q, row, left, top, color);
            top += 11;
        }
    }

    /**
     * Builds the wrapped title, a blank line and the wrapped description, then shows the window
     * starting at `scroll`. The first line gets the accent colour only when scroll is 0.
     */
    private void details(NBTTagCompound row) {
        int left = x + this.left + 12, width = w - this.left - 26;
        List<String> lines = new ArrayList<>();
        lines.addAll(field_146289_q.func_78271_c(row.func_74779_i("title"), width));
        lines.add("");
        lines.addAll(field_146289_q.func_78271_c(row.func_74779_i("description"), width));
        // Leaves room for the goal, bar, reward and status block; with bodyH = 275 this shows (275
        // - 94) / 11 = 16 lines.
        int visible = Math.max(1, (bodyH - 94) / 11);
        // The wheel handler only bounds scroll at 0, so the upper limit is applied here: at most
        // lines minus visible.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, lines.size() - visible)));
        for (int i = 0; i < visible && scroll + i < lines.size(); i++)
            func_73731_b(field_146289_q, lines.get(scroll + i), left, body + 9 + i * 11,
                    i == 0 && scroll == 0 ? NpcUi.ACCENT : NpcUi.TEXT);
        int infoY = body + bodyH - 77;
        // The goal is at least 1 so the bar never divides by zero, and the long type keeps width
        // times progress from overflowing int.
        long progress = row.func_74762_e("progress"), goal = Math.max(1, row.func_74762_e("goal"));
        func_73731_b(field_146289_q, "Objetivo: " + row.func_74762_e("progress") + " / " + row.func_74762_e("goal"),
                left, infoY, NpcUi.TEXT);
        func_73734_a(left, infoY + 12, left + width, infoY + 16, 0xFF293D59);
        // The fill is clamped to between 0 and goal; for example width 300, progress 3 and goal 4
        // give 300 * 3 / 4 = 225 pixels.
        func_73734_a(left, infoY + 12, left + (int) (width * Math.min(goal, Math.max(0, progress)) / goal),
                infoY + 16, NpcUi.GOOD);
        NpcUi.amount(field_146289_q, left, infoY + 22, row.func_74762_e("reward"), "Recompensa:");
        // Compares against the clamped goal, so a goal of 0 needs progress of 1 to show as
        // complete.
        text(row.func_74762_e("progress") >= goal ? "CONCLUÍDA • Receba" : "Progresso salvo",
                left, infoY + 36, width, body + bodyH - 28, NpcUi.GOOD);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partial) {
        func_146276_q_();
        // The frame shows the title and the "balance" value on every tab.
        NpcUi.frame(field_146289_q, x, y, w, h, "EXO // GUILDA", data.func_74763_f("balance"));
        if (tab < 2) {
            NpcUi.panel(x + 8, body, left - 9, bodyH, 0xFF54769A);
            NpcUi.panel(x + left + 3, body, w - left - 11, bodyH, 0xFF79649E);
            // List tabs draw two panels; an empty list shows a hint in place of details.
            if (rows().func_74745_c() == 0) text("Nenhuma missão ativa. Consulte CONTRATOS.", x + 15, body + 12,
                    left - 24, body + bodyH - 12, NpcUi.TEXT);
            else details(rows().func_150305_b(selected));
        } else {
            NpcUi.panel(x + 8, body, w - 16, bodyH, 0xFF79649E);
            if (tab == 2) {
                // Tab 2 shows only values from the "profile" compound and the "completed" count;
                // its only button is the factions one added by the layout method.
                NBTTagCompound profile = data.func_74775_l("profile");
                text("PERFIL DE AVENTUREIRO\n\nRaça: " + profile.func_74779_i("race") + "\nClasse: "
                        + profile.func_74779_i("job") + "\nNível RPG: " + profile.func_74762_e("level")
                        + " • Karma: " + profile.func_74762_e("karma") + "\n\nContratos concluídos: "
                        + data.func_74762_e("completed") + "\n\nAs afinidades influenciam os pedidos disponíveis.",
                        x + 20, body + 12, w - 40, body + bodyH - 12, NpcUi.TEXT);
            } else text("ECOSSISTEMA EXO", x + 22, body + 11, w - 44, body + 25, NpcUi.ACCENT);
        }
        // The server notice is trimmed to the panel width and drawn near the bottom.
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(data.func_74779_i("notice"), w - 24),
                x + 12, y + h - 28, NpcUi.GOOD);
        // The superclass call comes last so the buttons draw over the panels.
        super.func_73863_a(mouseX, mouseY, partial);
    }

    @Override
    public void func_146274_d() throws IOException {
        // The superclass handles the event first; the wheel is then read only on list tabs.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel == 0 || tab >= 2) return;
        // Converts the event position from window pixels to screen units, flipping Y because the
        // input origin is at the bottom.
        int mouseX = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int mouseY = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        // Wheel movement above or below the panels is ignored.
        if (mouseY < body || mouseY > body + bodyH) return;
        if (mouseX > x + left && mouseX < x + w) {
            // Over the detail panel, each notch scrolls two lines, and scrolling down (a negative
            // delta) moves the text forward.
            scroll = Math.max(0, scroll + (wheel < 0 ? 2 : -2));
        } else if (mouseX > x && mouseX < x + left) {
            // Over the list, the wheel turns pages and may step past either end; the layout method
            // clamps the page. For example, page 0 scrolled up becomes -1, selection goes to 0 and
            // the layout method sets the page back to 0.
            page += wheel < 0 ? 1 : -1;
            selected = Math.max(0, page) * visible;
            scroll = 0;
            func_73866_w_();
        }
    }

    /**
     * Returns false, so the game keeps running while the journal is open.
     */
    @Override
    public boolean func_73868_f() { return false; }
}
