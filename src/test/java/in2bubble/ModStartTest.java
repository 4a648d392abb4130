/*
 * Checks config handling at startup: GameTest has already started the game with no file, so the
 * defaults are written; the helper then overwrites the file and runs every "main" entrypoint
 * again, so ModConfig reads the new file. Both tests expect exactly one custom entry afterwards.
 */
package in2bubble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in2bubble.config.ModConfig;

import java.nio.file.Files;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;

class ModStartTest extends GameTest {

    private static ModConfig.CustomEntry onlyEntryAfterStart(String config) throws Exception {
        Files.writeString(CONFIG, config);
        // Running the main entrypoints again reloads the settings from the file just written.
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        assertEquals(1, ModConfig.customEntries.size());
        return ModConfig.customEntries.get(0);
    }

    @Test
    void startWritesDefaultsThenReadsTheFileBack() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("treeEnabled=true"));
        assertTrue(ModConfig.isTreeEnabled && ModConfig.isOreEnabled && ModConfig.isShovelEnabled);

        ModConfig.CustomEntry e = onlyEntryAfterStart("treeEnabled=false\ncustom.count=1\ncustom.0.blockId=minecraft:stone\n"
                + "custom.0.count=30\ncustom.0.toolType=AXE\ncustom.0.enabled=false\n");
        assertFalse(ModConfig.isTreeEnabled);
        assertTrue(ModConfig.isOreEnabled);
        assertEquals("minecraft:stone", e.blockId);
        // The file's count of 30 is stored as 20, the upper clamp.
        assertEquals(20, e.count);
        assertEquals("AXE", e.toolType);
        assertFalse(e.enabled);
    }

    @Test
    void oldSingleEntryKeysAreReadWhenThereAreNoCustomKeys() throws Exception {
        ModConfig.CustomEntry e = onlyEntryAfterStart("customBlockId=minecraft:dirt\ncustomBlockCount=1\n"
                + "customToolType=SHOVEL\ncustomBlockEnabled=true\n");
        assertEquals("minecraft:dirt", e.blockId);
        // The count of 1 comes back as 2, the lower clamp.
        assertEquals(2, e.count);
        assertEquals("SHOVEL", e.toolType);
        assertTrue(e.enabled);
    }
}
