// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
// The game's GuiGraphicsExtractor collects render state for its renderer; this one draws onto an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private static final int SCALE = 2;

    private final BufferedImage image;
    private final Graphics2D graphics;
    /** Each text drawn, in order, as the console prints it. */
    public final List<String> texts = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.scale(SCALE, SCALE);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 9));
        fill(0, 0, width, height, 0xFF5A7A4A); // the world behind the screen
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        String plain = text.getString().replaceAll("§.", "");
        texts.add(plain);
        graphics.setColor(new Color(color, true));
        for (int i = 0; i < plain.length(); i++) {
            graphics.drawString(String.valueOf(plain.charAt(i)), x + 6 * i, y + 7);
        }
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text.getString()) / 2, y, color);
    }

    /** Item icons are blank placeholder squares. */
    public void fakeItem(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    /** The colour at a point in GUI units. */
    public int getPixel(int x, int y) {
        return image.getRGB(x * SCALE, y * SCALE);
    }

    public void writePng(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
