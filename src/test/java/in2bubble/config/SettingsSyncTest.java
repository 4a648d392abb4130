/*
 * Tests how settings travel between client and server. The switches and custom entries go as one
 * serialized string, the server applies them only for the owner or an operator, and it saves them
 * to the config file. Malformed text is also fed to deserializeAllSettings to pin down clamping
 * and skipping.
 */
package in2bubble.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in2bubble.GameTest;
import in2bubble.VeinMinerClient;
import in2bubble.network.SyncCustomBlocksPayload;

import java.nio.file.Files;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class SettingsSyncTest extends GameTest {

    @Test
    void syncedSettingsReachTheServerAndItsConfigFile() throws Exception {
        ModConfig.isOreEnabled = false;
        ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:stone", 3, "PICKAXE", true));
        ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:sand", 7, "SHOVEL", false));
        String sent = ModConfig.serializeAllSettings();

        // The file is read straight after this call, so the payload must already be received,
        // applied and saved when it returns.
        VeinMinerClient.syncSettingsToServer();

        String file = Files.readString(CONFIG);
        // The properties file escapes ':' as '\:', hence the doubled backslash in the expected
        // key.
        assertTrue(file.contains("oreEnabled=false") && file.contains("custom.1.blockId=minecraft\\:sand"), file);
        ModConfig.load();
        assertEquals(sent, ModConfig.serializeAllSettings());
    }

    @Test
    void onlyTheOwnerOrAnOperatorChangesTheServerSettings() {
        ServerPlayer guest = new ServerPlayer(game.level, "Guest");
        // Three switches joined by '|', a newline, then entries of blockId,count,toolType,enabled,
        // each ended by ';'.
        SyncCustomBlocksPayload payload = new SyncCustomBlocksPayload("false|false|false\nminecraft:stone,3,PICKAXE,true;");
        ServerPlayNetworking.Context context = new ServerPlayNetworking.Context(game.server, guest);

        ServerPlayNetworking.getReceiver(SyncCustomBlocksPayload.TYPE).receive(payload, context);
        assertTrue(ModConfig.isTreeEnabled);
        // A guest who is not an operator changes nothing.
        assertTrue(ModConfig.customEntries.isEmpty());

        game.server.getPlayerList().ops.add(guest.nameAndId());
        ServerPlayNetworking.getReceiver(SyncCustomBlocksPayload.TYPE).receive(payload, context);
        assertFalse(ModConfig.isTreeEnabled);
        assertEquals(1, ModConfig.customEntries.size());
    }

    @Test
    void deserializeClampsCountsAndSkipsMalformedEntries() {
        ModConfig.deserializeAllSettings("true|false\nminecraft:stone,x,PICKAXE,true;bad;minecraft:dirt,1,SHOVEL,false;"
                + "minecraft:sand,99,AXE,true;");
        assertTrue(ModConfig.isOreEnabled); // two switches are not three: all stay as they were
        // The stone entry with a non-numeric count and the "bad" entry are dropped. Dirt's count
        // of 1 rises to 2, and sand's 99 falls to 20.
        assertEquals(2, ModConfig.customEntries.size());
        assertEquals(2, ModConfig.customEntries.get(0).count);
        assertFalse(ModConfig.customEntries.get(0).enabled);
        assertEquals(20, ModConfig.customEntries.get(1).count);

        String all = "false|true|false\nminecraft:sand,20,AXE,true;minecraft:dirt,2,SHOVEL,false;";
        ModConfig.deserializeAllSettings(all);
        assertEquals(all, ModConfig.serializeAllSettings());
    }
}
