// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.client.gui;

public class Font {

    /** Every character is 6 units wide; formatting codes such as §l take none. */
    public int width(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }
}
