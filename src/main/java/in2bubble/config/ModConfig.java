/*
 * Holds the mod's settings as public static fields and a shared list of per-block entries. Two
 * formats carry them. One is a properties file in the loader's config directory, read by load and
 * written by save. The other is a compact string, built by serializeAllSettings and applied by
 * deserializeAllSettings, which is then usually followed by save. Every path clamps entry counts
 * to 2..20 and caps the list at 200 entries.
 */
package in2bubble.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("veinminer/config");
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("veinminer.properties");

    private static final String TREE_KEY = "treeEnabled";
    private static final String ORE_KEY = "oreEnabled";
    private static final String SHOVEL_KEY = "shovelEnabled";

    /**
     * Mutable globals, read and written directly by callers; load, deserialize and resetToDefaults
     * overwrite them.
     */
    public static boolean isTreeEnabled = true;
    public static boolean isOreEnabled = true;
    public static boolean isShovelEnabled = true;
    
    public static final int MAX_BLOCKS = 64;

    /**
     * A custom entry whose blockId is empty is never loaded or serialized, so it works as "no
     * block".
     */
    public static class CustomEntry {
        public String blockId = "";
        public int count = 5;
        public String toolType = "PICKAXE";
        public boolean enabled = true;

        public CustomEntry() {}
        public CustomEntry(String id, int c, String t, boolean e) {
            this.blockId = id; this.count = c; this.toolType = t; this.enabled = e;
        }
    }

    /**
     * The list instance is final and shared, so callers may hold a reference; it is cleared and
     * refilled in place, never replaced.
     */
    public static final List<CustomEntry> customEntries = new ArrayList<>();

    private ModConfig() {}

    public static synchronized void load() {
        // Resetting first makes every key missing from the file fall back to its default. On a
        // first run, the defaults are written out as a new file.
        resetToDefaults();
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        Properties p = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            p.load(reader);
            isTreeEnabled = readBoolean(p, TREE_KEY, true);
            isOreEnabled = readBoolean(p, ORE_KEY, true);
            isShovelEnabled = readBoolean(p, SHOVEL_KEY, true);
            
            // 커스텀 엔트리 로드
            int count = readInt(p, "custom.count", 0, 0, 200);
            customEntries.clear();
            for (int i = 0; i < count; i++) {
                String id = p.getProperty("custom." + i + ".blockId", "");
                // Indexes with no blockId are skipped. For example, count 3 with no custom.1 keys
                // loads two entries; the next save renumbers them 0 and 1.
                if (!id.isEmpty()) {
                    CustomEntry e = new CustomEntry();
                    e.blockId = id;
                    // Out-of-range counts are clamped, so "50" becomes 20 and "1" becomes 2;
                    // non-numeric text gives 5.
                    e.count = readInt(p, "custom." + i + ".count", 5, 2, 20);
                    e.toolType = p.getProperty("custom." + i + ".toolType", "PICKAXE");
                    e.enabled = readBoolean(p, "custom." + i + ".enabled", true);
                    customEntries.add(e);
                }
            }
            // 이전 버전 호환용
            if (customEntries.isEmpty()) {
                String oldId = p.getProperty("customBlockId", "");
                if (!oldId.isEmpty()) {
                    CustomEntry e = new CustomEntry();
                    e.blockId = oldId;
                    e.count = readInt(p, "customBlockCount", 5, 2, 20);
                    e.toolType = p.getProperty("customToolType", "PICKAXE");
                    e.enabled = readBoolean(p, "customBlockEnabled", false);
                    customEntries.add(e);
                }
            }
        } catch (IOException ex) {
            LOGGER.error("Failed to load VeinMiner config from {}", CONFIG_PATH, ex);
        }
    }

    public static synchronized void save() {
        Properties p = new Properties();
        p.setProperty(TREE_KEY, Boolean.toString(isTreeEnabled));
        p.setProperty(ORE_KEY, Boolean.toString(isOreEnabled));
        p.setProperty(SHOVEL_KEY, Boolean.toString(isShovelEnabled));
        
        // Indexes are written densely from 0, matching the loop in load.
        p.setProperty("custom.count", Integer.toString(customEntries.size()));
        for (int i = 0; i < customEntries.size(); i++) {
            CustomEntry e = customEntries.get(i);
            p.setProperty("custom." + i + ".blockId", e.blockId != null ? e.blockId : "");
            p.setProperty("custom." + i + ".count", Integer.toString(e.count));
            p.setProperty("custom." + i + ".toolType", e.toolType != null ? e.toolType : "PICKAXE");
            p.setProperty("custom." + i + ".enabled", Boolean.toString(e.enabled));
        }

        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // TRUNCATE_EXISTING makes a shorter list fully replace the old file rather than leave
            // stale trailing keys.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE)) {
                p.store(writer, "VeinMiner settings");
            }
        } catch (IOException ex) {
            LOGGER.error("Failed to save VeinMiner config to {}", CONFIG_PATH, ex);
        }
    }

    // Format: "tree|ore|shovel\n" followed by "blockId,count,toolType,enabled;" per entry
    public static String serializeAllSettings() {
        StringBuilder sb = new StringBuilder();
        sb.append(isTreeEnabled).append("|").append(isOreEnabled).append("|").append(isShovelEnabled).append("\n");
        for (CustomEntry e : customEntries) {
            if (e.blockId != null && !e.blockId.isEmpty()) {
                sb.append(e.blockId).append(",").append(e.count).append(",").append(e.toolType).append(",").append(e.enabled).append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Null or empty input changes nothing. Any other input clears the entry list, even when it has
     * no second line.
     */
    public static void deserializeAllSettings(String data) {
        if (data == null || data.isEmpty()) return;
        String[] lines = data.split("\n", 2);
        String[] toggles = lines[0].split("\\|");
        // The toggles are applied only when exactly three parts are present; otherwise the current
        // values are kept.
        if (toggles.length == 3) {
            isTreeEnabled = Boolean.parseBoolean(toggles[0]);
            isOreEnabled = Boolean.parseBoolean(toggles[1]);
            isShovelEnabled = Boolean.parseBoolean(toggles[2]);
        }
        
        customEntries.clear();
        if (lines.length > 1 && !lines[1].isEmpty()) {
            String[] parts = lines[1].split(";");
            for (String part : parts) {
                if (part.isEmpty()) continue;
                // This is the same 200-entry cap that load applies.
                if (customEntries.size() >= 200) break;
                String[] f = part.split(",");
                // Pieces without exactly four fields are dropped. A non-numeric count makes
                // parseInt throw, which also drops that entry.
                if (f.length == 4) {
                    try {
                        int c = Math.max(2, Math.min(20, Integer.parseInt(f[1].trim())));
                        customEntries.add(new CustomEntry(f[0], c, f[2], Boolean.parseBoolean(f[3])));
                    } catch (Exception e) {}
                }
            }
        }
    }

    private static boolean readBoolean(Properties p, String key, boolean def) {
        String v = p.getProperty(key);
        // Boolean.parseBoolean gives true only for "true", ignoring case; any other text such as
        // "yes" reads as false.
        return v == null ? def : Boolean.parseBoolean(v);
    }

    private static int readInt(Properties p, String key, int def, int min, int max) {
        String v = p.getProperty(key);
        if (v == null) return def;
        // A non-numeric value returns the default unclamped; a numeric one is clamped, so with
        // 2..20 the value " 25 " gives 20.
        try { return Math.max(min, Math.min(max, Integer.parseInt(v.trim()))); } catch (NumberFormatException e) { return def; }
    }

    private static void resetToDefaults() {
        isTreeEnabled = true;
        isOreEnabled = true;
        isShovelEnabled = true;
        customEntries.clear();
    }
}
