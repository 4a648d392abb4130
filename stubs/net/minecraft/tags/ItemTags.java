// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> SHOVELS = create("shovels");

    private ItemTags() {}

    private static TagKey<Item> create(String name) {
        return new TagKey<>(Identifier.withDefaultNamespace(name));
    }
}
