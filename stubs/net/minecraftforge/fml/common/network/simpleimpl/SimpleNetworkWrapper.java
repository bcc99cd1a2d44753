// Stand-in for FML's simple channel, delivered in the same process: each message is encoded with toBytes
// and a new instance is decoded with fromBytes on the receiving side, then its handler runs there.
// A message for a player reaches the client only when the client is connected as that player.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private static class Registration {
        final Class<? extends IMessage> type;
        final IMessageHandler<IMessage, ? extends IMessage> handler;
        final Side side;
        final int discriminator;

        Registration(Class<? extends IMessage> type, IMessageHandler<IMessage, ? extends IMessage> handler, Side side, int discriminator) { this.type = type; this.handler = handler; this.side = side; this.discriminator = discriminator; }
    }

    public final String name;
    private final Map<Class<?>, Registration> byClass = new HashMap<Class<?>, Registration>();
    private final Map<Integer, Registration> byDiscriminator = new HashMap<Integer, Registration>();
    public int sentToServer;

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        if (byDiscriminator.containsKey(discriminator)) throw new IllegalArgumentException("Discriminator " + discriminator + " is taken on " + name);
        try {
            Registration r = new Registration(type, (IMessageHandler<IMessage, ? extends IMessage>) handler.getConstructor().newInstance(), side, discriminator);
            byClass.put(type, r);
            byDiscriminator.put(discriminator, r);
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException(e); }
    }
    /** Encodes the message with its discriminator, then decodes a new instance of the type registered for it on that side. */
    private Registration transmit(IMessage message, Side side, IMessage[] decoded) {
        Registration r = byClass.get(message.getClass());
        if (r == null || r.side != side) throw new IllegalArgumentException(message.getClass() + " is not registered for the " + side + " side of " + name);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(r.discriminator);
        message.toBytes(buf);
        Registration received = byDiscriminator.get((int) buf.readByte());
        try { decoded[0] = received.type.getConstructor().newInstance(); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        decoded[0].fromBytes(buf);
        return received;
    }
    /** From the client to the server, as the player the client is connected as. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = Minecraft.func_71410_x().connection;
        if (connection == null) return;
        IMessage[] decoded = new IMessage[1];
        Registration r = transmit(message, Side.SERVER, decoded);
        sentToServer++;
        r.handler.onMessage(decoded[0], new MessageContext(Side.SERVER, connection));
    }
    /** From the server to one player's client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        IMessage[] decoded = new IMessage[1];
        Registration r = transmit(message, Side.CLIENT, decoded);
        NetHandlerPlayServer connection = Minecraft.func_71410_x().connection;
        if (connection != null && connection.field_147369_b == player) r.handler.onMessage(decoded[0], new MessageContext(Side.CLIENT, null));
    }
}
