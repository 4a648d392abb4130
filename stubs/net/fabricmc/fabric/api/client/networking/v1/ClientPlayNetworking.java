// Stand-in for Fabric (the loader and Fabric API): only the members that the mod and the stand-in call.
// The client and the server share one process: a payload is encoded, decoded and received at once.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** True while the client is in a world whose server has a receiver for the type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        MinecraftServer server = Minecraft.getInstance().singleplayerServer;
        return server != null && !server.getPlayerList().players.isEmpty()
                && ServerPlayNetworking.getReceiver(type) != null;
    }

    public static void send(CustomPacketPayload payload) {
        deliver(payload.type(), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        if (!canSend(type)) return;
        StreamCodec<? super ByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().get(type);
        ByteBuf buffer = Unpooled.buffer();
        codec.encode(buffer, (T) payload);
        MinecraftServer server = Minecraft.getInstance().singleplayerServer;
        ServerPlayNetworking.getReceiver(type).receive(codec.decode(buffer),
                new ServerPlayNetworking.Context(server, server.getPlayerList().players.get(0)));
    }
}
