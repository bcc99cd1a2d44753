/*
 * Carries citizen dialogues and the contract journal between server and client over one channel.
 * View messages carry NBT compounds to the client, and Action messages carry an int code plus a
 * UUID back to the server. The server keeps three maps keyed by player UUID: the open citizen
 * Session, the current journal token, and the time of the last journal action. logout and
 * clearSessions drop these together. act routes codes -101, -100 and -200 or below without a
 * session; every other code needs a live Session created by open, and replies go out through send,
 * journal and sync.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class Network {
    /**
     * Both message types travel on this one channel, told apart by the discriminators 0 and 1
     * given in register.
     */
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("brinolio");

    /**
     * Client-side request: code -101 makes act answer with a View of kind "factions", and that
     * branch of act never reads the nonce.
     */
    public static void requestFactions() {
        CHANNEL.sendToServer(new Action(-101, new UUID(0L, 0L)));
    }

    /**
     * One Session per player, replaced by each open call; open wipes the whole map once it holds
     * more than 1024 entries.
     */
    private static final Map<UUID, Session> sessions = new HashMap<UUID, Session>();
    /**
     * Created by openWallet and replaced by a new random UUID on every journal call; journal sends
     * nothing to a player without an entry, and journal codes are only honoured when they echo the
     * latest value.
     */
    private static final Map<UUID, UUID> journalTokens = new HashMap<UUID, UUID>();
    /**
     * Shared by the -101, -100 and -200-or-below branches, so a request in any of them blocks all
     * three for the next 4 ticks.
     */
    private static final Map<UUID, Long> journalActions = new HashMap<UUID, Long>();

    private Network() {}

    /**
     * View is registered for handling on the client and Action on the server.
     */
    public static void register() {
        CHANNEL.registerMessage(ViewHandler.class, View.class, 0, Side.CLIENT);
        CHANNEL.registerMessage(ActionHandler.class, Action.class, 1, Side.SERVER);
    }

    /**
     * Empties all three maps, so every open dialogue and every journal token stops being accepted
     * until open or openWallet runs again.
     */
    public static void clearSessions() {
        sessions.clear();
        journalTokens.clear();
        journalActions.clear();
    }

    /**
     * Drops one player's entries from all three maps; later journal codes from that player are
     * ignored until openWallet issues a new token.
     */
    public static void logout(UUID player) {
        sessions.remove(player);
        journalTokens.remove(player);
        journalActions.remove(player);
    }

    /**
     * Starts a dialogue only when valid passes, replacing any earlier Session of the player; the
     * new Session has a fresh nonce and a deadline 1200 time units ahead, and send hands that
     * nonce to Trade.view for the first reply, with topic 0.
     */
    public static void open(EntityPlayerMP player, EntityCitizen citizen) {
        if (!valid(player, citizen)) return;
        ExoBridge.deliver(player);
        // Clearing everything instead of evicting one entry bounds the map; players who had a
        // dialogue open at that moment must open it again.
        if (sessions.size() > 1024) sessions.clear();
        Session session = new Session(player, citizen);
        sessions.put(player.func_110124_au(), session);
        session.dialogue = FactionStories.dialogue(player, citizen, 0);
        send(player, citizen, session, "");
    }

    /**
     * Throttled journal entry: with a last action at 100, a call at 103 does nothing and one at
     * 104 proceeds. It records the time, issues a new token and sends the journal with a welcome
     * notice; within this class it is the only place that creates a token.
     */
    public static void openWallet(EntityPlayerMP player) {
        if (player.func_175149_v()) return;
        long now = player.field_70170_p.func_82737_E();
        Long last = journalActions.get(player.func_110124_au());
        if (last != null && now - last < 4L) return;
        journalActions.put(player.func_110124_au(), now);
        journalTokens.put(player.func_110124_au(), UUID.randomUUID());
        journal(player, "Bem-vindo ao quadro de contratos.");
    }

    /**
     * Builds on the HUD compound from state, relabels it "journal", and adds profile, factions,
     * offers and the notice. Each call rotates the token and ships its two halves as nonceA and
     * nonceB, so only the most recent journal View can authorize the next journal code.
     * Contracts.prepare and ExoBridge.deliver run before the token check, even when nothing is
     * sent.
     */
    public static void journal(EntityPlayerMP player, String notice) {
        Profile profile = Profile.read(player);
        NBTTagCompound wallet = Wallet.get(player);
        Contracts.prepare(wallet, profile, player.func_70681_au());
        ExoBridge.deliver(player);
        UUID token = journalTokens.get(player.func_110124_au());
        if (token == null) return;
        UUID nonce = UUID.randomUUID();
        journalTokens.put(player.func_110124_au(), nonce);
        NBTTagCompound data = state(player);
        data.func_74778_a("kind", "journal");
        data.func_74782_a("profile", profile.view());
        data.func_74782_a("factions", Factions.view(player));
        data.func_74782_a("offers", Contracts.view(wallet, "offers", player.field_71071_by.field_70462_a));
        data.func_74772_a("nonceA", nonce.getMostSignificantBits());
        data.func_74772_a("nonceB", nonce.getLeastSignificantBits());
        data.func_74778_a("notice", notice);
        CHANNEL.sendTo(new View(data), player);
    }

    /**
     * Builds the compact HUD compound: balance, active contracts and completed count, plus a
     * "factionHud" entry only when FactionContracts.state names a faction.
     */
    public static NBTTagCompound state(EntityPlayerMP player) {
        NBTTagCompound wallet = Wallet.get(player);
        NBTTagCompound data = new NBTTagCompound();
        data.func_74778_a("kind", "hud");
        data.func_74772_a("balance", Wallet.balance(wallet));
        data.func_74782_a("active", Contracts.view(wallet, "active", player.field_71071_by.field_70462_a));
        data.func_74768_a("completed", wallet.func_74762_e("completed"));
        NBTTagCompound faction = FactionContracts.state(player);
        if (!faction.func_74779_i("faction").isEmpty()) {
            NBTTagCompound hud = new NBTTagCompound();
            hud.func_74778_a("title", "[Facção] " + FactionContracts.name(faction.func_74762_e("kind")));
            int progress = faction.func_74762_e("progress");
            int goal = faction.func_74762_e("goal");
            // For faction contract kinds below 2, stored progress is discarded and recounted from
            // matching item and meta across the inventory list; stacks of 10 and 9 against a goal
            // of 16 give 19, shown as 16.
            if (faction.func_74762_e("kind") < 2) {
                Item item = Item.func_111206_d(
                        faction.func_74779_i("item"));
                progress = 0;
                for (ItemStack stack : player.field_71071_by.field_70462_a) {
                    if (!stack.func_190926_b() && stack.func_77973_b() == item
                            && stack.func_77960_j() == faction.func_74762_e("meta")) {
                        progress += stack.func_190916_E();
                    }
                }
            }
            hud.func_74768_a("progress", Math.min(goal, progress));
            hud.func_74768_a("goal", goal);
            data.func_74782_a("factionHud", hud);
        }
        return data;
    }

    /**
     * Sends only the HUD compound, without journal or dialogue fields.
     */
    public static void sync(EntityPlayerMP player) {
        CHANNEL.sendTo(new View(state(player)), player);
    }

    /** Valida alcance, linha de visão, mundo e estado dos participantes antes de qualquer ação. */
    private static boolean valid(EntityPlayerMP player, EntityCitizen citizen) {
        return citizen != null
                && SessionGate.inReach(player.func_70068_e(citizen), player.func_70089_S(), player.func_175149_v(),
                        citizen.func_70089_S(), player.field_70170_p == citizen.field_70170_p,
                        player.func_70685_l(citizen));
    }

    /**
     * The close message carries nothing but closed=true.
     */
    private static void close(EntityPlayerMP player) {
        NBTTagCompound data = new NBTTagCompound();
        data.func_74757_a("closed", true);
        CHANNEL.sendTo(new View(data), player);
    }

    /**
     * Every dialogue reply is the Trade.view compound for the session nonce plus dialogue text for
     * the current topic, the faction view and the topic number.
     */
    private static void send(EntityPlayerMP player, EntityCitizen citizen, Session session,
            String notice) {
        NBTTagCompound data = Trade.view(player, citizen, session.nonce, notice);
        data.func_74778_a("dialogue", FactionStories.dialogue(player, citizen, session.topic));
        data.func_74782_a("factions", Factions.view(player));
        data.func_74768_a("topic", session.topic);
        CHANNEL.sendTo(new View(data), player);
    }

    /**
     * Server-side dispatcher called from ActionHandler; codes are tested in order: -101 faction
     * list, -100 journal open, -200 and below journal actions, then the session path for
     * everything else.
     */
    public static void act(EntityPlayerMP player, Action action) {
        if (action.index == -101) {
            long now = player.field_70170_p.func_82737_E();
            Long last = journalActions.get(player.func_110124_au());
            // Shares the journal throttle but needs neither a token nor a session.
            if (player.func_175149_v() || (last != null && now - last < 4L)) return;
            journalActions.put(player.func_110124_au(), now);
            NBTTagCompound data = new NBTTagCompound();
            data.func_74778_a("kind", "factions");
            data.func_74782_a("factions", Factions.view(player));
            CHANNEL.sendTo(new View(data), player);
            return;
        }
        if (action.index == -100) {
            openWallet(player);
            return;
        }
        if (action.index <= -200) {
            UUID expected = journalTokens.get(player.func_110124_au());
            // The token is checked before the throttle, so a stale or wrong nonce neither acts nor
            // records a time.
            if (expected == null || !expected.equals(action.nonce) || player.func_175149_v()) return;
            long now = player.field_70170_p.func_82737_E();
            Long last = journalActions.get(player.func_110124_au());
            if (last != null && now - last < 4L) return;
            journalActions.put(player.func_110124_au(), now);
            NBTTagCompound wallet = Wallet.get(player);
            String message = "Operação indisponível.";
            // Accept codes -200 to -205 map to offer slots 0 to 5, for example -203 gives slot 3.
            if (action.index <= -200 && action.index >= -205) {
                int slot = -200 - action.index;
                Profile profile = Profile.read(player);
                if (Contracts.accept(wallet, slot, profile)) {
                    message = "Missão aceita. Acompanhe o progresso na tela.";
                } else {
                    message = "Limite de três missões ou requisitos não atendidos.";
                }
            } else if (action.index <= -300 && action.index >= -302) {
                if (Contracts.claim(wallet, player.field_71071_by.field_70462_a,
                        -300 - action.index)) {
                    player.field_71071_by.func_70296_d();
                    player.field_71069_bz.func_75142_b();
                    message = "Missão concluída! Saldo creditado.";
                } else {
                    message = "Objetivo incompleto ou carteira cheia.";
                }
            } else if (action.index <= -400 && action.index >= -402) {
                NBTTagList active = Contracts.list(wallet, "active");
                int slot = -400 - action.index;
                if (slot < active.func_74745_c()) {
                    active.func_74744_a(slot);
                    wallet.func_74782_a("active", active);
                    message = "Missão abandonada, sem recompensa.";
                }
            }
            // Every journal code that passed the token and throttle checks is answered with a
            // fresh journal, which rotates the token again, and a HUD sync.
            journal(player, message);
            sync(player);
            return;
        }
        // SessionGate.accepts compares stored and received nonce, dimension and deadline against
        // the current time; a rejected action is dropped silently and the session stays.
        Session session = sessions.get(player.func_110124_au());
        if (session == null || !SessionGate.accepts(session.nonce, action.nonce, session.dimension,
                player.field_71093_bK, session.expiry, player.field_70170_p.func_82737_E())) return;
        // The citizen is looked up by id each time and its UUID compared, so a reused id, a dead
        // citizen or one out of reach ends the session and closes the client screen.
        Entity entity = player.field_70170_p.func_73045_a(session.entity);
        if (!(entity instanceof EntityCitizen) || !session.entityUuid.equals(entity.func_110124_au())
                || !valid(player, (EntityCitizen) entity)) {
            sessions.remove(player.func_110124_au());
            close(player);
            return;
        }
        long now = player.field_70170_p.func_82737_E();
        // The throttle runs only after validation, so rejected messages never delay a valid one;
        // lastAction starting at -100 lets the first action through.
        if (now - session.lastAction < 4L) return; // no máximo uma ação a cada 4 ticks
        session.lastAction = now;
        EntityCitizen citizen = (EntityCitizen) entity;
        String message = "Operação indisponível.";
        // Topic codes 100 to 103 select topic 0 to 3 (102 gives 2) and reply with no notice.
        if (action.index >= 100 && action.index <= 103) {
            session.topic = action.index - 100;
            session.dialogue = FactionStories.dialogue(player, citizen, session.topic);
            send(player, citizen, session, "");
            return;
        }
        // 120 passes withdraw=false and 121 passes withdraw=true.
        if (action.index == 120 || action.index == 121) {
            boolean withdraw = action.index == 121;
            send(player, citizen, session,
                    FactionActions.help(player, citizen, withdraw)
                            ? "Facção atualizada." : "Confira reputação, materiais e intervalo de ajuda.");
            return;
        }
        // 140 to 142 accept faction contract 0 to 2, 143 claims and 144 abandons; the HUD sync
        // follows because the faction HUD is built from contract state.
        if (action.index >= 140 && action.index <= 144) {
            boolean changed = action.index <= 142 ? FactionContracts.accept(player, citizen,
                    action.index - 140)
                    : action.index == 143 ? FactionContracts.claim(player, citizen)
                    : FactionContracts.abandon(player);
            send(player, citizen, session, changed
                    ? "Contrato atualizado." : "Confira objetivo, relação, intervalo de um dia e "
                    + "contrato ativo.");
            sync(player);
            return;
        }
        // Code 131 is not part of this branch and falls through to the offer check further down.
        if (action.index == 130 || (action.index >= 132 && action.index <= 134)) {
            // O convite (130) exige um representante da comunidade; as técnicas (132 a 134)
            // exigem o especialista da profissão correspondente.
            if ((action.index == 130
                    && Factions.get(citizen.identity().faction).group != 0)
                    || (action.index >= 132 && (citizen.role() != 0
                    || citizen.variation().profession != action.index - 131))) {
                send(player, citizen, session,
                        "Procure um representante da comunidade para convite ou o especialista "
                                + "do ofício para técnicas.");
                return;
            }
            boolean done;
            try {
                // Maps 130 to 402 and 132, 133, 134 to 403, 404, 405 for RealmJourney.act, reached
                // by reflection; an exception thrown inside act arrives wrapped as a
                // ReflectiveOperationException and also yields "Panteão indisponível.".
                int code = action.index == 130 ? 402
                        : 403 + (action.index - 132);
                done = (Boolean) Class.forName("br.exopanteao.RealmJourney").getMethod("act",
                        EntityPlayerMP.class, int.class, int.class, BlockPos.class).invoke(null,
                        player, code, citizen.func_145782_y(), citizen.func_180425_c());
            } catch (ReflectiveOperationException | LinkageError e) {
                send(player, citizen, session, "Panteão indisponível.");
                return;
            }
            send(player, citizen, session, done ? "Serviço concluído."
                    : "Requisitos não atendidos. Convite: reputação 20 com a comunidade. "
                    + "Técnica: reino local, reputação 20, prática 20, 3 pós e 2 esmeraldas.");
            return;
        }
        // Opens the other mod's screen with the literal 3, the citizen position and its id; on
        // success nothing is sent from here.
        if (action.index == 122) {
            try {
                Class.forName("br.exopanteao.Network").getMethod("open", EntityPlayerMP.class,
                        int.class, BlockPos.class, int.class).invoke(null, player, 3,
                        citizen.func_180425_c(), citizen.func_145782_y());
            } catch (ReflectiveOperationException e) {
                send(player, citizen, session, "Panteão indisponível.");
            }
            return;
        }
        // Remaining codes from 0 to offers.size() - 1 trade against citizen.stock(); any other
        // code, such as -5, is answered with "Operação indisponível.".
        List<?> offers = MerchantStock.offers(citizen);
        if (action.index >= 0 && action.index < offers.size()) {
            if (MerchantStock.execute(citizen.stock(), action.index, Wallet.get(player),
                    player.field_71071_by.field_70462_a)) {
                player.field_71071_by.func_70296_d();
                player.field_71069_bz.func_75142_b();
                message = "Troca concluída.";
                sync(player); // mantém a cópia do HUD consistente após a acção do diálogo
            } else {
                message = "Confira saldo, espaço e estoque disponível.";
            }
        }
        send(player, citizen, session, message);
    }

    /** Sessão servidora do cidadão aberto; nunca depende apenas do identificador recebido. */
    private static class Session {
        /**
         * Entity id used for the lookup in act; entityUuid catches the case where that id now
         * belongs to another entity.
         */
        final int entity;
        final int dimension;
        final UUID entityUuid;
        /**
         * Absolute deadline, the time at open plus 1200, checked by SessionGate.accepts.
         */
        final long expiry;
        long lastAction = -100L;
        int topic = 0;
        int line = -1;
        String dialogue = "";
        /**
         * Random per session and compared with each Action nonce; it never changes while the
         * session lives.
         */
        UUID nonce = UUID.randomUUID();

        Session(EntityPlayerMP player, EntityCitizen citizen) {
            entity = citizen.func_145782_y();
            entityUuid = citizen.func_110124_au();
            dimension = player.field_71093_bK;
            expiry = player.field_70170_p.func_82737_E() + 1200L;
        }
    }

    /**
     * Wraps any NBT compound, written whole through ByteBufUtils; the empty constructor lets the
     * receiving side build it before fromBytes.
     */
    public static class View implements IMessage {
        NBTTagCompound data;

        public View() {}

        public View(NBTTagCompound data) {
            this.data = data;
        }

        public void fromBytes(ByteBuf buf) {
            data = ByteBufUtils.readTag(buf);
        }

        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeTag(buf, data);
        }
    }

    /**
     * Hands every received compound, whatever its kind, to BrinoLio.proxy.receive and sends no
     * reply.
     */
    public static class ViewHandler implements IMessageHandler<View, IMessage> {
        public IMessage onMessage(View message, MessageContext context) {
            BrinoLio.proxy.receive(message.data);
            return null;
        }
    }

    /**
     * Wire format is the int index followed by the nonce as two longs, 20 bytes in all; fromBytes
     * reads them in the same order toBytes writes them.
     */
    public static class Action implements IMessage {
        int index;
        UUID nonce = new UUID(0L, 0L);

        public Action() {}

        public Action(int index, UUID nonce) {
            this.index = index;
            this.nonce = nonce;
        }

        public void fromBytes(ByteBuf buf) {
            index = buf.readInt();
            nonce = new UUID(buf.readLong(), buf.readLong());
        }

        public void toBytes(ByteBuf buf) {
            buf.writeInt(index);
            buf.writeLong(nonce.getMostSignificantBits());
            buf.writeLong(nonce.getLeastSignificantBits());
        }
    }

    /**
     * Passes act as a task to func_71121_q().func_152344_a for the sending player instead of
     * calling it inside the handler, and returns no reply.
     */
    public static class ActionHandler implements IMessageHandler<Action, IMessage> {
        public IMessage onMessage(Action message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> act(player, message));
            return null;
        }
    }
}
