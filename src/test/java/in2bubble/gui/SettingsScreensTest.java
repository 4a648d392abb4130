/*
 * Drives the pause menu and the settings screen with clicks and typing at fixed window
 * coordinates, so moving a widget means updating these numbers. click and type go to whichever
 * screen is open at that moment. draw captures one render whose pixels and texts the assertions
 * read.
 */
package in2bubble.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in2bubble.GameTest;
import in2bubble.config.ModConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

/** Clicks and typing on the woven pause menu and the settings screen, in a 640x480 window. */
class SettingsScreensTest extends GameTest {

    /**
     * Button 0 is the left mouse button.
     */
    private void click(int x, int y) {
        game.minecraft.screen.mouseClicked(x, y, 0);
    }

    private void type(String text) {
        text.chars().forEach(c -> game.minecraft.screen.charTyped((char) c, 0));
    }

    /**
     * The mouse is placed at -1,-1, off the window, so no widget is drawn as hovered.
     */
    private GuiGraphicsExtractor draw() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(640, 480);
        game.minecraft.screen.extractRenderState(graphics, -1, -1, 0);
        return graphics;
    }

    @Test
    void pauseMenuButtonOpensTheSettingsAndDoneLeadsBack() {
        game.minecraft.setScreen(new PauseScreen(true));
        Screen pause = game.minecraft.screen;
        AbstractWidget button = pause.children().stream()
                .filter(w -> w.getMessage().getString().equals("VeinMiner Settings")).findFirst().orElseThrow();
        // The button spans x 218 to 422 and y 264 to 284, so click(320, 274) below lands in its
        // middle.
        assertEquals(List.of(218, 264, 204, 20), List.of(button.getX(), button.getY(), button.getWidth(), button.getHeight()));
        assertEquals(0xFF009C5A, draw().getPixel(222, 266));

        click(320, 274);
        assertInstanceOf(ModSettingsScreen.class, game.minecraft.screen);
        // Done returns to the screen given to the settings screen, the very same pause instance.
        click(320, 417);
        assertSame(pause, game.minecraft.screen);
    }

    @Test
    void settingsScreenSwitchesSearchesAndEditsCards() throws Exception {
        Screen pause = new PauseScreen(true);
        game.minecraft.setScreen(new ModSettingsScreen(pause));
        // Switching tree off saves the file at once.
        click(200, 100);
        assertFalse(ModConfig.isTreeEnabled);
        assertTrue(Files.readString(CONFIG).contains("treeEnabled=false"));

        click(250, 225);
        type("oak");
        List<String> texts = draw().texts;
        // Results list oak_log before oak_leaves, and blocks that cannot be added show "Not
        // Supported".
        assertTrue(texts.indexOf("oak_log") < texts.indexOf("oak_leaves") && texts.contains("Not Supported"), texts::toString);
        click(300, 283); // oak_leaves, after dark_oak_log: not supported, not added
        // Adds oak_log as a card with count 5, tool AXE and enabled; afterwards the empty search
        // box shows its hint again.
        click(300, 247);
        ModConfig.CustomEntry card = ModConfig.customEntries.get(0);
        assertEquals(List.of("minecraft:oak_log", 5, "AXE", true), List.of(card.blockId, card.count, card.toolType, card.enabled));
        assertTrue(draw().texts.contains("Type block name..."));
        click(250, 225);
        type("oak_l");
        click(300, 247);
        // Adding oak_log a second time still leaves a single card.
        assertEquals(1, ModConfig.customEntries.size());

        // From 5, four minus clicks stop at 2; nineteen plus clicks from 2 stop at 20.
        for (int i = 0; i < 4; i++) click(350, 254);
        assertEquals(2, card.count);
        for (int i = 0; i < 19; i++) click(382, 254);
        assertEquals(20, card.count);
        click(440, 254);
        assertFalse(card.enabled);

        for (String id : List.of("stone", "dirt", "sand", "gravel", "glass")) {
            ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:" + id, 5, "PICKAXE", true));
        }
        game.minecraft.setScreen(new ModSettingsScreen(pause));
        // With six cards the list pages, and the first card shown is now index 1 (stone), so DEL
        // removes stone.
        click(330, 375); // next page: cards 1 to 4
        click(480, 254); // DEL on the first card shown
        assertEquals(List.of("minecraft:oak_log", "minecraft:dirt", "minecraft:sand", "minecraft:gravel", "minecraft:glass"),
                ModConfig.customEntries.stream().map(e -> e.blockId).toList());

        click(320, 417);
        assertSame(pause, game.minecraft.screen);
        assertTrue(Files.readString(CONFIG).contains("custom.count=5"));
    }
}
