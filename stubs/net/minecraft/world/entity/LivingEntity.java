// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    /** The stand-in has the main hand alone. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.mainHand = stack;
    }
}
