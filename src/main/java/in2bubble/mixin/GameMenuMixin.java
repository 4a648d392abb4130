/*
 * Adds a button to the pause screen that opens ModSettingsScreen, passing the pause screen to its
 * constructor. The button is built and registered at the end of init. After each render pass, its
 * area is painted over with a solid green fill and a bold white label, which hides the vanilla
 * button look.
 */
package in2bubble.mixin;

import in2bubble.gui.ModSettingsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public abstract class GameMenuMixin extends Screen {

    /**
     * Held so the render hook can read the button's bounds; it stays null until init has run, and
     * the render hook checks for that.
     */
    private Button settingsButton;

    protected GameMenuMixin(Component title) {
        super(title);
    }

    @Inject(method = "init()V", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        this.settingsButton = Button.builder(Component.literal("VeinMiner Settings"),
                button -> {
                    // minecraft is checked because the click handler only has a screen reference
                    // and cannot open a new screen without the client instance.
                    if (this.minecraft != null) {
                        this.minecraft.setScreen(new ModSettingsScreen(this));
                    }
                })
                .bounds(this.width / 2 - 102, this.height / 4 + 144, 204, 20)
                .build();
        this.addRenderableWidget(settingsButton);
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void renderCustomButtonOverlay(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta,
            CallbackInfo ci) {
        // Injected at TAIL, so the fill is drawn on top of the button that vanilla has just
        // rendered, and the hidden-button case is skipped.
        if (this.settingsButton != null && this.settingsButton.visible) {
            // Solid fill to completely cover underlying vanilla button graphics
            int bgCol = this.settingsButton.isMouseOver(mouseX, mouseY) ? 0xFF00C16C : 0xFF009C5A; // Light / dark green

            context.fill(this.settingsButton.getX(), this.settingsButton.getY(),
                    this.settingsButton.getX() + this.settingsButton.getWidth(),
                    this.settingsButton.getY() + this.settingsButton.getHeight(),
                    bgCol);

            // Force solid white text
            context.centeredText(
                    Minecraft.getInstance().font,
                    Component.literal("§lVeinMiner Settings"),
                    this.settingsButton.getX() + this.settingsButton.getWidth() / 2,
                    this.settingsButton.getY() + (this.settingsButton.getHeight() - 8) / 2,
                    0xFFFFFFFF);
        }
    }
}
