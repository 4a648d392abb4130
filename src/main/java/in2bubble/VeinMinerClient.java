/*
 * Sends the client's copy of every setting to the server as a single text payload. The server side
 * decides whether to apply it.
 */
package in2bubble;

import in2bubble.config.ModConfig;
import in2bubble.network.SyncCustomBlocksPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VeinMinerClient implements ClientModInitializer {
    
    public static final Logger LOGGER = LoggerFactory.getLogger(VeinMinerMod.MOD_ID);
    
    @Override
    public void onInitializeClient() {
        LOGGER.info("All-in-One VeinMiner & TreeFeller v1.1.4.1 - Client Initialized (exampledev)");
    }

    /**
     * 서버로 모든 설정을 동기화
     */
    public static void syncSettingsToServer() {
        // Only sends when the connected server has a receiver for this payload type; otherwise
        // nothing is sent and no error is raised.
        if (ClientPlayNetworking.canSend(SyncCustomBlocksPayload.TYPE)) {
            String data = ModConfig.serializeAllSettings();
            ClientPlayNetworking.send(new SyncCustomBlocksPayload(data));
        }
    }
}
