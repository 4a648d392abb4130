// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}
