// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private float xRot;
    private float yRot;
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** Pitch: 90 looks straight down, -90 straight up. */
    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Yaw: 0 looks south, 90 west, 180 north, 270 east. */
    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The nearest of the six directions to where the entity looks. */
    public Direction getNearestViewDirection() {
        if (Math.abs(xRot) > 45) return xRot > 0 ? Direction.DOWN : Direction.UP;
        return Direction.fromYRot(yRot);
    }
}
