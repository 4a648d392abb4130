// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;

public class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register("air", new Item(0));
    public static final Item STICK = BuiltInRegistries.ITEM.register("stick", new Item(0));
    public static final Item IRON_AXE = BuiltInRegistries.ITEM.register("iron_axe", new Item(250), ItemTags.AXES);
    public static final Item IRON_PICKAXE = BuiltInRegistries.ITEM.register("iron_pickaxe", new Item(250), ItemTags.PICKAXES);
    public static final Item IRON_SHOVEL = BuiltInRegistries.ITEM.register("iron_shovel", new Item(250), ItemTags.SHOVELS);
}
