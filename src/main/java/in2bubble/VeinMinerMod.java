/*
 * Loads the saved settings at startup and registers the serverbound sync payload and its handler.
 * A received payload replaces the global settings and saves them to disk. This happens only when
 * the sender is the singleplayer owner or an operator.
 */
package in2bubble;

import in2bubble.config.ModConfig;
import in2bubble.network.SyncCustomBlocksPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.players.NameAndId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 나무베기 & 광물채굴 통합 모드 (v1.1.4.1)
 */
public class VeinMinerMod implements ModInitializer {
    
    public static final String MOD_ID = "veinminer";
    public static final String MOD_VERSION = "1.1.4.1";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // 설정 불러오기
        ModConfig.load();

        // The payload type must be registered before the receiver for it, or the handler cannot be
        // bound to the type.
        PayloadTypeRegistry.serverboundPlay().register(SyncCustomBlocksPayload.TYPE, SyncCustomBlocksPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SyncCustomBlocksPayload.TYPE, (payload, context) -> {
            // Runs the update on the server thread, because the settings are static state that the
            // game code shared with this handler also reads.
            context.server().execute(() -> {
                // 서버 전체 설정: 싱글플레이 주인이나 OP만 바꿀 수 있음
                NameAndId sender = context.player().nameAndId();
                // Anyone else is ignored silently, with no reply, so a client cannot tell that its
                // sync was rejected.
                if (!context.server().isSingleplayerOwner(sender) && !context.server().getPlayerList().isOp(sender)) return;
                ModConfig.deserializeAllSettings(payload.data());
                // Saves straight away so that the accepted settings survive a restart.
                ModConfig.save();
                LOGGER.info("Config synced from player: {}", context.player().getName().getString());
            });
        });

        LOGGER.info("All-in-One VeinMiner & TreeFeller v1.1.4.1 by exampledev - Focused Harvesting Mode Active");
    }
}
