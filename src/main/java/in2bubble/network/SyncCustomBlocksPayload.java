/*
 * Carries every setting as one string; STREAM_CODEC writes and reads it as a single UTF-8 string,
 * and type() hands back the shared TYPE.
 */
package in2bubble.network;

import in2bubble.VeinMinerMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client to server: every setting, in the form of ModConfig.serializeAllSettings.
 */
public record SyncCustomBlocksPayload(String data) implements CustomPacketPayload {

    /**
     * The payload codec and the server receiver are both looked up by this TYPE.
     */
    public static final CustomPacketPayload.Type<SyncCustomBlocksPayload> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath(VeinMinerMod.MOD_ID, "sync_custom_blocks"));

    public static final StreamCodec<ByteBuf, SyncCustomBlocksPayload> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(SyncCustomBlocksPayload::new, SyncCustomBlocksPayload::data);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
