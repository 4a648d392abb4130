// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxDamage;

    /** The game takes Item.Properties; the stand-in only needs the durability (0: none). */
    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }
}
