// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.world.level.block;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** A few blocks, each with the game's tags that the mod reads (glass: none, so no tool mines it). */
public class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register("air", new Block());
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block BIRCH_LOG = register("birch_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block SPRUCE_LOG = register("spruce_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block JUNGLE_LOG = register("jungle_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block ACACIA_LOG = register("acacia_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block DARK_OAK_LOG = register("dark_oak_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block OAK_LEAVES = register("oak_leaves");
    public static final Block STONE = register("stone", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block IRON_ORE = register("iron_ore", BlockTags.MINEABLE_WITH_PICKAXE, ConventionalBlockTags.ORES);
    public static final Block COAL_ORE = register("coal_ore", BlockTags.MINEABLE_WITH_PICKAXE, ConventionalBlockTags.ORES);
    public static final Block DIRT = register("dirt", BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block SAND = register("sand", BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GRAVEL = register("gravel", BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GLASS = register("glass");

    @SafeVarargs
    private static Block register(String id, TagKey<Block>... tags) {
        // Tags are bound at registration here; the game binds block tags from data packs when they
        // load.
        Block block = BuiltInRegistries.BLOCK.register(id, new Block(), tags);
        // A plain Item under the block's id; the game registers a BlockItem for each block in
        // Items.
        Item.BY_BLOCK.put(block, BuiltInRegistries.ITEM.register(id, new Item(0)));
        return block;
    }
}
