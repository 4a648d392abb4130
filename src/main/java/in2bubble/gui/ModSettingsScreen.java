/*
 * Draws the whole settings panel by hand and places zero-alpha vanilla buttons over the drawn
 * shapes, so clicks are handled by ordinary widgets while the look comes from the fill and text
 * calls in extractRenderState. The settings themselves live in static ModConfig fields: feature
 * rows, count buttons, toggles and deletes change them in place and save straight away. Text typed
 * in the search field feeds updateSuggestions, which searches the block caches built in init.
 * While that suggestion list is non-empty, the dropdown takes the place of the card list in the
 * same area. Because every button's active flag depends on the suggestions, cardScroll and the
 * entry count, syncButtonStates has to run after any of them changes.
 */
package in2bubble.gui;

import in2bubble.VeinMinerClient;
import in2bubble.config.ModConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ModSettingsScreen extends Screen {

    private final Screen parent;

    private EditBox searchField;
    /**
     * Matching block ids, with tool-supported ones first; a non-empty list means the dropdown is
     * open and the card rows are hidden and disabled.
     */
    private final List<String> suggestions   = new ArrayList<>();
    /**
     * Index into suggestions of the first visible slot; set back to 0 whenever the list is rebuilt
     * or cleared.
     */
    private int suggScroll                   = 0;
    private static final int MAX_SUGG        = 5;
    private static final int SUGG_H          = 18;
    /**
     * Slot i acts on suggestions[suggScroll + i], so clicks follow whatever the dropdown currently
     * shows.
     */
    private Button[] suggSlotBtns;           // 5 zero-opacity slot buttons

    /**
     * Index of the first config entry shown in the card rows; the delete and scroll handlers keep
     * it within 0..max(0, entries - MAX_CARDS).
     */
    private int cardScroll                   = 0;
    private static final int MAX_CARDS       = 4;
    private static final int CARD_H          = 32;
    private Button[] cardCountDownBtns;
    private Button[] cardCountUpBtns;
    private Button[] cardToggleBtns;
    private Button[] cardDeleteBtns;
    private Button cardScrollUpBtn;
    private Button cardScrollDownBtn;

    /**
     * Both maps are keyed by the full "namespace:path" id; iconCache holds every registered block
     * and so defines what search can find, while toolCache holds only blocks with a mining-tool
     * tag, and presence there means "supported".
     */
    private final Map<String, ItemStack> iconCache = new HashMap<>();
    private final Map<String, String>    toolCache  = new HashMap<>();

    // Layout constants — single source of truth for both init() and drawing
    private static final int PANEL_W    = 380;
    private static final int PANEL_H    = 400;
    /**
     * Offsets from the panel top; the dropdown and the card rows both start at DROP_Y and share
     * the same space, which is why only one of them is shown at a time.
     */
    private static final int SEARCH_Y   = 178;
    private static final int DROP_Y     = 198;

    public ModSettingsScreen(Screen parent) {
        super(Component.literal("VeinMiner Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Caches are filled first because the suggestion responder and the slot callbacks read
        // them; init can run again on resize, so scroll and suggestions are reset as well.
        buildCaches();
        cardScroll = 0;
        suggestions.clear();

        int cx = this.width  / 2;
        int cy = this.height / 2;
        // Panel is centred on screen, e.g. a 854-wide screen gives cx 427 and px 427 - 190 = 237.
        int px = cx - PANEL_W / 2;
        int py = cy - PANEL_H / 2;

        // ── Suggestion slot buttons — aligned to drawSuggestions geometry ────
        int dropX = px + 50;
        int dropW = PANEL_W - 62;
        int dropY = py + DROP_Y;

        suggSlotBtns = new Button[MAX_SUGG];
        for (int i = 0; i < MAX_SUGG; i++) {
            final int slot = i;
            suggSlotBtns[i] = Button.builder(Component.empty(), btn -> {
                int idx = suggScroll + slot;
                // The bounds check covers slots past the end of a short list; unsupported ids are
                // ignored here even though their slot is already inactive.
                if (idx < suggestions.size()) {
                    String id = suggestions.get(idx);
                    if (toolCache.containsKey(id)) addEntry(id);
                }
            }).bounds(dropX, dropY + slot * SUGG_H, dropW, SUGG_H).build();
            // Zero alpha keeps the button invisible over the hand-drawn row; it starts inactive
            // until syncButtonStates enables the slots that hold a supported suggestion.
            suggSlotBtns[i].setAlpha(0.0f);
            suggSlotBtns[i].active = false;
            addRenderableWidget(suggSlotBtns[i]);
        }

        // ── Custom card row buttons — aligned to drawCardList geometry ───────
        int cardAreaX = px + 12;
        cardCountDownBtns = new Button[MAX_CARDS];
        cardCountUpBtns   = new Button[MAX_CARDS];
        cardToggleBtns    = new Button[MAX_CARDS];
        cardDeleteBtns    = new Button[MAX_CARDS];

        for (int i = 0; i < MAX_CARDS; i++) {
            final int slot = i;
            // Row top for slot 2 is py + 198 + 64 = py + 262, and the +9 centres a 14-high button
            // in a 32-high row.
            int ry   = py + DROP_Y + slot * CARD_H;
            int btnY = ry + 9;

            // Count down "-"
            cardCountDownBtns[i] = Button.builder(Component.empty(), btn -> {
                int idx = cardScroll + slot;
                if (idx < ModConfig.customEntries.size()) {
                    ModConfig.CustomEntry e = ModConfig.customEntries.get(idx);
                    // Count is clamped to 2..20 by the two handlers, so pressing "-" at 2 leaves
                    // it at 2 and "+" at 20 leaves it at 20.
                    e.count = Math.max(2, e.count - 1);
                    ModConfig.save();
                }
            }).bounds(cardAreaX + 202, btnY, 14, 14).build();
            cardCountDownBtns[i].setAlpha(0.0f);
            cardCountDownBtns[i].active = false;
            addRenderableWidget(cardCountDownBtns[i]);

            // Count up "+"
            cardCountUpBtns[i] = Button.builder(Component.empty(), btn -> {
                int idx = cardScroll + slot;
                if (idx < ModConfig.customEntries.size()) {
                    ModConfig.CustomEntry e = ModConfig.customEntries.get(idx);
                    e.count = Math.min(20, e.count + 1);
                    ModConfig.save();
                }
            }).bounds(cardAreaX + 234, btnY, 14, 14).build();
            cardCountUpBtns[i].setAlpha(0.0f);
            cardCountUpBtns[i].active = false;
            addRenderableWidget(cardCountUpBtns[i]);

            // ON/OFF toggle
            cardToggleBtns[i] = Button.builder(Component.empty(), btn -> {
                int idx = cardScroll + slot;
                if (idx < ModConfig.customEntries.size()) {
                    ModConfig.customEntries.get(idx).enabled =
                            !ModConfig.customEntries.get(idx).enabled;
                    ModConfig.save();
                }
            }).bounds(cardAreaX + 278, btnY, 40, 14).build();
            cardToggleBtns[i].setAlpha(0.0f);
            cardToggleBtns[i].active = false;
            addRenderableWidget(cardToggleBtns[i]);

            // DEL
            cardDeleteBtns[i] = Button.builder(Component.empty(), btn -> {
                int idx = cardScroll + slot;
                if (idx < ModConfig.customEntries.size()) {
                    // After a removal the scroll is clamped to the new last page, e.g. 5 entries
                    // with scroll 1 leave 4 entries, ms 0 and scroll 0; the states are then
                    // resynced because the row count changed.
                    ModConfig.customEntries.remove(idx);
                    int ms = Math.max(0, ModConfig.customEntries.size() - MAX_CARDS);
                    cardScroll = Math.max(0, Math.min(cardScroll, ms));
                    ModConfig.save();
                    syncButtonStates();
                }
            }).bounds(cardAreaX + 324, btnY, 30, 14).build();
            cardDeleteBtns[i].setAlpha(0.0f);
            cardDeleteBtns[i].active = false;
            addRenderableWidget(cardDeleteBtns[i]);
        }

        // ── Pagination scroll buttons — flush below card area ─────────────────
        int scrollBtnY = py + DROP_Y + MAX_CARDS * CARD_H + 4;
        cardScrollUpBtn = Button.builder(Component.empty(), btn -> {
            // Scrolling only moves the view, so nothing is saved; the resync updates which arrows
            // and rows stay clickable.
            if (cardScroll > 0) { cardScroll--; syncButtonStates(); }
        }).bounds(cx - 18, scrollBtnY, 14, 11).build();
        cardScrollUpBtn.setAlpha(0.0f);
        cardScrollUpBtn.active = false;
        addRenderableWidget(cardScrollUpBtn);

        cardScrollDownBtn = Button.builder(Component.empty(), btn -> {
            int max = Math.max(0, ModConfig.customEntries.size() - MAX_CARDS);
            if (cardScroll < max) { cardScroll++; syncButtonStates(); }
        }).bounds(cx + 4, scrollBtnY, 14, 11).build();
        cardScrollDownBtn.setAlpha(0.0f);
        cardScrollDownBtn.active = false;
        addRenderableWidget(cardScrollDownBtn);

        // ── Feature row ghost buttons ─────────────────────────────────────
        ghost(px + 12, py + 46, PANEL_W - 24, 28, () -> {
            ModConfig.isTreeEnabled = !ModConfig.isTreeEnabled;
            ModConfig.save();
        });
        ghost(px + 12, py + 80, PANEL_W - 24, 28, () -> {
            ModConfig.isOreEnabled = !ModConfig.isOreEnabled;
            ModConfig.save();
        });
        ghost(px + 12, py + 114, PANEL_W - 24, 28, () -> {
            ModConfig.isShovelEnabled = !ModConfig.isShovelEnabled;
            ModConfig.save();
        });

        // ── Search EditBox — matches the search box drawn in extractRenderState ──
        // searchField y=SEARCH_Y, height=16; drawing uses dropX/dropW, so match that
        searchField = new EditBox(this.font, dropX, py + SEARCH_Y, dropW, 16,
                Component.literal(""));
        // Added with addWidget rather than addRenderableWidget, so the field takes keyboard and
        // mouse input but its box, text and cursor come from extractRenderState.
        searchField.setMaxLength(64);
        searchField.setTextColor(0xFFFFFFFF);
        searchField.setTextColorUneditable(0xFFAAAAAA);
        // The responder runs on every text change and rebuilds the suggestion list each time.
        searchField.setResponder(this::updateSuggestions);
        addWidget(searchField);

        // ── Done button ───────────────────────────────────────────────────
        ghost(cx - 55, py + PANEL_H - 34, 110, 22, this::onClose);

        // Brings every active flag in line with the empty suggestion list and the current entry
        // count.
        syncButtonStates();
    }

    // ── Cache ────────────────────────────────────────────────────────────────

    private void buildCaches() {
        iconCache.clear();
        toolCache.clear();
        // Every registered block key is visited; blocks without an item get ItemStack.EMPTY so the
        // draw code skips their icon.
        for (Identifier key : BuiltInRegistries.BLOCK.keySet()) {
            String id = key.toString();
            Optional<Holder.Reference<Block>> opt = BuiltInRegistries.BLOCK.get(key);
            if (opt.isEmpty()) continue;
            Block block = opt.get().value();
            BlockState state = block.defaultBlockState();
            Item item = block.asItem();
            iconCache.put(id, item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item));
            // The first matching tag wins in the order pickaxe, shovel, axe, so a block tagged for
            // both pickaxe and axe is stored as "PICKAXE"; blocks with none of the three stay out
            // of toolCache and are listed as "Not Supported".
            if (state.is(BlockTags.MINEABLE_WITH_PICKAXE))   toolCache.put(id, "PICKAXE");
            else if (state.is(BlockTags.MINEABLE_WITH_SHOVEL)) toolCache.put(id, "SHOVEL");
            else if (state.is(BlockTags.MINEABLE_WITH_AXE))   toolCache.put(id, "AXE");
        }
    }

    private void ghost(int x, int y, int w, int h, Runnable action) {
        // Ghost buttons keep their default active state and are not held in any field, so
        // syncButtonStates never disables them.
        Button b = Button.builder(Component.empty(), btn -> action.run())
                .bounds(x, y, w, h).build();
        b.setAlpha(0.0f);
        addRenderableWidget(b);
    }

    // ── Suggestions ──────────────────────────────────────────────────────────

    private void updateSuggestions(String raw) {
        suggestions.clear();
        suggScroll = 0;
        // The query is trimmed and lower-cased; null or blank input leaves the list empty, which
        // also closes the dropdown.
        String q = (raw == null) ? "" : raw.trim().toLowerCase();
        if (!q.isEmpty()) {
            List<String> supported = new ArrayList<>();
            List<String> unsupported = new ArrayList<>();
            for (String id : iconCache.keySet()) {
                String path = id.contains(":") ? id.split(":", 2)[1] : id;
                // Only the part after the namespace is matched: a one-character query must be a
                // prefix, while two or more characters may match anywhere, e.g. "o" finds
                // "oak_log" but not "stone", and "on" finds "stone".
                if (path.startsWith(q) || (q.length() >= 2 && path.contains(q))) {
                    if (toolCache.containsKey(id)) supported.add(id);
                    else unsupported.add(id);
                }
            }
            // Prefix matches come first, then alphabetical by path, e.g. for "iron" the id
            // "iron_ore" sorts before "deepslate_iron_ore"; unsupported ids are sorted only
            // alphabetically and appended after them, so supported blocks fill the first slots.
            supported.sort((a, b) -> {
                String ap = a.contains(":") ? a.split(":", 2)[1] : a;
                String bp = b.contains(":") ? b.split(":", 2)[1] : b;
                if (ap.startsWith(q) && !bp.startsWith(q)) return -1;
                if (!ap.startsWith(q) && bp.startsWith(q))  return  1;
                return ap.compareTo(bp);
            });
            unsupported.sort((a, b) -> {
                String ap = a.contains(":") ? a.split(":", 2)[1] : a;
                String bp = b.contains(":") ? b.split(":", 2)[1] : b;
                return ap.compareTo(bp);
            });
            suggestions.addAll(supported);
            suggestions.addAll(unsupported);
        }
        syncButtonStates();
    }

    private void addEntry(String id) {
        // Unsupported ids are refused; an id already in the list only clears the search, so each
        // block appears at most once.
        if (!toolCache.containsKey(id)) return;
        for (ModConfig.CustomEntry e : ModConfig.customEntries) {
            if (e.blockId.equals(id)) { clearSearch(); return; }
        }
        // New entries start with count 5, the cached tool type and enabled.
        ModConfig.customEntries.add(new ModConfig.CustomEntry(id, 5, toolCache.get(id), true));
        ModConfig.save();
        // Jumps to the last page so the new card is visible, e.g. 6 entries give scroll 2, showing
        // entries 2 to 5.
        cardScroll = Math.max(0, ModConfig.customEntries.size() - MAX_CARDS);
        clearSearch();
    }

    private void clearSearch() {
        suggestions.clear();
        suggScroll = 0;
        // searchField is null until init creates it, so the reset is skipped before then.
        if (searchField != null) searchField.setValue("");
        syncButtonStates();
    }

    private void syncButtonStates() {
        // Card and arrow buttons are disabled while the dropdown is open because it covers their
        // area; each slot is enabled only when it holds a supported id.
        boolean dropOpen = !suggestions.isEmpty();
        if (suggSlotBtns != null) {
            for (int i = 0; i < MAX_SUGG; i++) {
                int idx = suggScroll + i;
                suggSlotBtns[i].active = idx < suggestions.size()
                        && toolCache.containsKey(suggestions.get(idx));
            }
        }
        int n = ModConfig.customEntries.size();
        if (cardCountDownBtns != null) {
            for (int i = 0; i < MAX_CARDS; i++) {
                boolean v = !dropOpen && (cardScroll + i < n);
                cardCountDownBtns[i].active = v;
                cardCountUpBtns[i].active   = v;
                cardToggleBtns[i].active    = v;
                cardDeleteBtns[i].active    = v;
            }
        }
        if (cardScrollUpBtn != null)
            cardScrollUpBtn.active = !dropOpen && cardScroll > 0;
        if (cardScrollDownBtn != null)
            cardScrollDownBtn.active = !dropOpen && n > MAX_CARDS
                    && cardScroll < n - MAX_CARDS;
    }

    // ── Rendering ────────────────────────────────────────────────────────────

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mx, int my, float delta) {
        super.extractRenderState(ctx, mx, my, delta);

        int cx = this.width  / 2;
        int cy = this.height / 2;
        int px = cx - PANEL_W / 2;
        int py = cy - PANEL_H / 2;

        // Translucent full-screen dim behind the panel.
        ctx.fill(0, 0, this.width, this.height, 0x88000000);

        // Drop shadow
        ctx.fill(px + 4, py + 4, px + PANEL_W + 4, py + PANEL_H + 4, 0x55000000);

        // Main panel
        ctx.fill(px, py, px + PANEL_W, py + PANEL_H, 0xF00D0D0D);

        // Header
        ctx.fill(px, py, px + PANEL_W, py + 38, 0xFF0A2318);
        ctx.centeredText(this.font, Component.literal("VeinMiner Settings"), cx, py + 14, 0xFF44FF99);
        ctx.text(this.font, Component.literal("v1.1.4.1"),
                px + PANEL_W - 8 - this.font.width("v1.1.4.1"), py + 26, 0xFF336644);

        // Feature rows
        drawFeatureRow(ctx, new ItemStack(Items.IRON_AXE), "Tree Feller",
                "Break entire tree with one hit", px + 12, py + 46, ModConfig.isTreeEnabled, mx, my);
        drawFeatureRow(ctx, new ItemStack(Items.IRON_PICKAXE), "Vein Miner",
                "Mine the full connected ore vein", px + 12, py + 80, ModConfig.isOreEnabled, mx, my);
        drawFeatureRow(ctx, new ItemStack(Items.IRON_SHOVEL), "Shovel 1x3",
                "Dig 3 blocks in a straight line", px + 12, py + 114, ModConfig.isShovelEnabled, mx, my);

        // ── Custom Chain Breaker ──────────────────────────────────────────
        int dropX = px + 50;
        int dropW = PANEL_W - 62;

        ctx.fill(px + 8, py + 148, px + PANEL_W - 8, py + 149, 0xFF222222);
        ctx.centeredText(this.font, Component.literal("Custom Chain Breaker"), cx, py + 156, 0xFF999999);
        ctx.centeredText(this.font,
                Component.literal("6x durability per block  (Unbreaking applies)"),
                cx, py + 167, 0xFF3D6644);

        ctx.text(this.font, Component.literal("Add:"), px + 14, py + SEARCH_Y + 4, 0xFF888888);

        // The search box is drawn by hand; focus switches the border colour between green and
        // grey.
        boolean sfFocused = searchField != null && searchField.isFocused();
        String  sfVal     = (searchField != null) ? searchField.getValue() : "";
        ctx.fill(dropX - 1, py + SEARCH_Y - 1, dropX + dropW + 1, py + SEARCH_Y + 17,
                sfFocused ? 0xFF22AA66 : 0xFF404040);
        ctx.fill(dropX, py + SEARCH_Y, dropX + dropW, py + SEARCH_Y + 16, 0xFF111111);
        if (sfVal.isEmpty()) {
            ctx.text(this.font, Component.literal("Type block name..."),
                    dropX + 4, py + SEARCH_Y + 4, 0xFF445544);
        } else {
            ctx.text(this.font, Component.literal(sfVal), dropX + 4, py + SEARCH_Y + 4, 0xFFFFFFFF);
        }
        // The cursor blinks on the parity of 500 ms periods and is always placed at the end of the
        // text, whatever position the field's own cursor is at.
        if (sfFocused && ((System.currentTimeMillis() / 500) % 2 == 0)) {
            int cursorX = dropX + 4 + this.font.width(sfVal);
            ctx.fill(cursorX, py + SEARCH_Y + 3, cursorX + 1, py + SEARCH_Y + 13, 0xFFFFFFFF);
        }

        // Card list is hidden while the suggestion dropdown is open
        if (suggestions.isEmpty()) drawCardList(ctx, px, py, cx, mx, my);

        // Done button
        int doneX = cx - 55;
        // Same rectangle as the Done ghost button made in init, so the hover colour matches the
        // clickable area.
        int doneY = py + PANEL_H - 34;
        boolean doneHov = mx >= doneX && mx < doneX + 110
                && my >= doneY && my < doneY + 22;
        ctx.fill(doneX, doneY, doneX + 110, doneY + 22, doneHov ? 0xFF00CC77 : 0xFF009955);
        ctx.centeredText(this.font, Component.literal("Done"), doneX + 55, doneY + 7, 0xFFFFFFFF);

        // Drawn last so the dropdown sits over everything else on the panel.
        if (!suggestions.isEmpty()) drawSuggestions(ctx, px, py, mx, my);
    }

    // ── Custom card list ─────────────────────────────────────────────────────

    private void drawCardList(GuiGraphicsExtractor ctx, int px, int py, int cx, int mx, int my) {
        int aX = px + 12;
        int cW = PANEL_W - 24;

        List<ModConfig.CustomEntry> entries = ModConfig.customEntries;
        int n = entries.size();

        if (n == 0) {
            ctx.centeredText(this.font,
                    Component.literal("Search above and click a block to add it"),
                    cx, py + DROP_Y + 14, 0xFF444444);
            return;
        }

        // Never more than four rows, and fewer near the end, e.g. 6 entries with scroll 2 give
        // min(4, 4) = 4 rows, and 5 entries with scroll 2 give 3.
        int visible = Math.min(MAX_CARDS, n - cardScroll);

        for (int i = 0; i < visible; i++) {
            ModConfig.CustomEntry entry = entries.get(cardScroll + i);
            int ry   = py + DROP_Y + i * CARD_H;
            int btnY = ry + 9;

            // The hover height stops one pixel short of the row so the divider line drawn below it
            // stays unhighlighted.
            boolean rHov = mx >= aX && mx < aX + cW && my >= ry && my < ry + CARD_H - 1;
            ctx.fill(aX, ry, aX + cW, ry + CARD_H - 1, rHov ? 0xFF1A1A2C : 0xFF111111);
            ctx.fill(aX, ry + CARD_H - 1, aX + cW, ry + CARD_H, 0xFF222222);

            ItemStack icon = iconCache.getOrDefault(entry.blockId, ItemStack.EMPTY);
            if (!icon.isEmpty()) ctx.fakeItem(icon, aX + 4, ry + 8);

            String path = entry.blockId.contains(":") ? entry.blockId.split(":", 2)[1] : entry.blockId;
            // Paths longer than 22 characters are cut to 20 plus "..", which keeps the name clear
            // of the "-" button at x + 202.
            if (path.length() > 22) path = path.substring(0, 20) + "..";
            ctx.text(this.font, Component.literal(path), aX + 24, ry + 12, 0xFFCCCCCC);

            // Count -
            drawSmBtn(ctx, aX + 202, btnY, 14, 14, "-", mx, my);

            // Count value — to the right of "-", left of "+"
            ctx.centeredText(this.font, Component.literal(String.valueOf(entry.count)),
                    aX + 225, ry + 12, 0xFFFFCC44);

            // Count +
            drawSmBtn(ctx, aX + 234, btnY, 14, 14, "+", mx, my);

            // Tool icon
            ItemStack ti = toolIconFor(entry.toolType);
            if (!ti.isEmpty()) ctx.fakeItem(ti, aX + 256, ry + 8);

            // ON/OFF toggle
            boolean on   = entry.enabled;
            boolean togH = mx >= aX + 278 && mx < aX + 318 && my >= btnY && my < btnY + 14;
            ctx.fill(aX + 278, btnY, aX + 318, btnY + 14,
                    on ? (togH ? 0xFF1DB87A : 0xFF0D9060) : (togH ? 0xFF555555 : 0xFF2A2A2A));
            ctx.centeredText(this.font, Component.literal(on ? "ON" : "OFF"),
                    aX + 298, btnY + 3, on ? 0xFF88FFCC : 0xFF888888);

            // DEL
            boolean delH = mx >= aX + 324 && mx < aX + 354 && my >= btnY && my < btnY + 14;
            ctx.fill(aX + 324, btnY, aX + 354, btnY + 14, delH ? 0xFFAA3333 : 0xFF552222);
            ctx.centeredText(this.font, Component.literal("DEL"), aX + 339, btnY + 3, 0xFFFF7777);
        }

        // Pagination arrows; clicks go to the invisible scroll buttons
        if (n > MAX_CARDS) {
            int sy = py + DROP_Y + MAX_CARDS * CARD_H + 4;
            // Uses the same limits as syncButtonStates so the greyed-out arrows match the disabled
            // buttons.
            boolean cu = cardScroll > 0, cd = cardScroll < n - MAX_CARDS;
            ctx.fill(cx - 20, sy, cx - 2,  sy + 11, cu ? 0xFF2A2A2A : 0xFF161616);
            ctx.centeredText(this.font, Component.literal("^"),     cx - 11, sy + 1,
                    cu ? 0xFFAAAAAA : 0xFF333333);
            ctx.fill(cx + 2,  sy, cx + 20, sy + 11, cd ? 0xFF2A2A2A : 0xFF161616);
            ctx.centeredText(this.font, Component.literal("v"),     cx + 11, sy + 1,
                    cd ? 0xFFAAAAAA : 0xFF333333);
        }
    }

    // ── Suggestion dropdown ──────────────────────────────────────────────────

    private void drawSuggestions(GuiGraphicsExtractor ctx, int px, int py, int mx, int my) {
        int dX = px + 50;
        int dW = PANEL_W - 62;
        int dY = py + DROP_Y;
        // At most five rows, fewer when the list is shorter; dH sizes the background to the rows
        // actually shown.
        int visible = Math.min(MAX_SUGG, suggestions.size() - suggScroll);
        int dH = visible * SUGG_H;

        ctx.fill(dX - 1, dY - 1, dX + dW + 1, dY + dH + 1, 0xFF2A2A2A);
        ctx.fill(dX,     dY,     dX + dW,     dY + dH,     0xFF181818);

        for (int i = 0; i < visible; i++) {
            String  id  = suggestions.get(suggScroll + i);
            boolean sup = toolCache.containsKey(id);
            int     sy  = dY + i * SUGG_H;

            // Only supported rows highlight on hover, matching the slot buttons that
            // syncButtonStates leaves active.
            boolean rH = sup && mx >= dX && mx < dX + dW && my >= sy && my < sy + SUGG_H;
            if (rH) ctx.fill(dX, sy, dX + dW, sy + SUGG_H, 0xFF1A3820);

            ItemStack bIcon = iconCache.getOrDefault(id, ItemStack.EMPTY);
            if (!bIcon.isEmpty()) ctx.fakeItem(bIcon, dX + 2, sy + 1);

            String path = id.contains(":") ? id.split(":", 2)[1] : id;
            if (path.length() > 28) path = path.substring(0, 26) + "..";

            if (sup) {
                ctx.text(this.font, Component.literal(path), dX + 21, sy + 5, 0xFFFFFFFF);
                ItemStack tI = toolIconFor(toolCache.get(id));
                if (!tI.isEmpty()) ctx.fakeItem(tI, dX + dW - 20, sy + 1);
            } else {
                ctx.text(this.font, Component.literal(path), dX + 21, sy + 5, 0xFFAA4444);
                ctx.text(this.font, Component.literal("Not Supported"), dX + dW - 76, sy + 5, 0xFF772222);
            }
        }

        if (suggestions.size() > MAX_SUGG) {
            // Counts every match beyond the first five, e.g. 12 matches show "+7 more".
            int rem = suggestions.size() - MAX_SUGG;
            ctx.centeredText(this.font,
                    Component.literal("+" + rem + " more  type more to narrow"),
                    dX + dW / 2, dY + dH + 3, 0xFF444444);
        }
    }

    private ItemStack toolIconFor(String tool) {
        // Takes the tool strings stored by buildCaches and in config entries; null or an unknown
        // string gives EMPTY, so callers skip the icon.
        if (tool == null) return ItemStack.EMPTY;
        return switch (tool) {
            case "PICKAXE" -> new ItemStack(Items.IRON_PICKAXE);
            case "SHOVEL"  -> new ItemStack(Items.IRON_SHOVEL);
            case "AXE"     -> new ItemStack(Items.IRON_AXE);
            default        -> ItemStack.EMPTY;
        };
    }

    private void drawSmBtn(GuiGraphicsExtractor ctx, int x, int y, int w, int h,
                            String label, int mx, int my) {
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + h;
        ctx.fill(x, y, x + w, y + h, hov ? 0xFF444444 : 0xFF222222);
        // (h - 8) / 2 centres the 8-pixel-high label vertically, e.g. h 14 gives an offset of 3.
        ctx.centeredText(this.font, Component.literal(label), x + w / 2, y + (h - 8) / 2, 0xFFFFFFFF);
    }

    // ── Feature row ──────────────────────────────────────────────────────────

    private void drawFeatureRow(GuiGraphicsExtractor ctx, ItemStack icon, String title,
            String desc, int x, int y, boolean state, int mx, int my) {
        boolean hov = mx >= x && mx < x + PANEL_W - 24 && my >= y && my < y + 28;
        if (hov) ctx.fill(x, y, x + PANEL_W - 24, y + 28, 0xFF161622);
        ctx.fakeItem(icon, x + 2, y + 4);
        ctx.text(this.font, Component.literal(title), x + 22, y + 3, 0xFFEEEEEE);
        ctx.text(this.font, Component.literal(desc),  x + 22, y + 15, 0xFF777777);
        int swX = x + PANEL_W - 60, swY = y + 6, swW = 36, swH = 16;
        ctx.fill(swX, swY, swX + swW, swY + swH,
                state ? (hov ? 0xFF22CC88 : 0xFF189962) : (hov ? 0xFF555555 : 0xFF333333));
        // The knob sits at the right end (swX + 23) when on and at the left end (swX + 2) when
        // off, with a 2-pixel inset either way.
        int kx = state ? swX + swW - 13 : swX + 2;
        ctx.fill(kx, swY + 2, kx + 11, swY + swH - 2, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Reached from the Done button as well as from the screen closing; settings are saved and
        // sent to the server before returning to the parent screen.
        ModConfig.save();
        VeinMinerClient.syncSettingsToServer();
        if (this.minecraft != null) this.minecraft.setScreen(parent);
    }
}
