// Stand-in for Fabric (the loader and Fabric API): only the members that the mod and the stand-in call.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ConventionalBlockTags {
    public static final TagKey<Block> ORES = new TagKey<>(Identifier.fromNamespaceAndPath("c", "ores"));

    private ConventionalBlockTags() {}
}
