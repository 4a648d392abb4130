package in2bubble.logic;

import in2bubble.config.ModConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Chain breaking for both server mixins. The broken block itself is left to the game, which removes
 * it right after playerWillDestroy; every other block goes through the player's own game mode, so
 * the game's drops and tool wear apply.
 */
public final class ChainBreakerLogic {

    /** True while the chain breaks blocks, so the mixins neither chain nor recheck them. */
    public static boolean inChainBreaking = false;

    private ChainBreakerLogic() {}

    // ── Block checks ─────────────────────────────────────────────────────────

    /** The first enabled custom entry for this block, or null. */
    public static ModConfig.CustomEntry findMatchingEntry(BlockState state) {
        String id = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
        for (ModConfig.CustomEntry e : ModConfig.customEntries) {
            if (e.enabled && id.equals(e.blockId)) return e;
        }
        return null;
    }

    public static boolean isLog(BlockState state) {
        return state.is(BlockTags.LOGS);
    }

    public static boolean isOre(BlockState state) {
        return state.is(ConventionalBlockTags.ORES);
    }

    public static boolean isShovelMineable(BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    // ── Features ─────────────────────────────────────────────────────────────

    public static boolean breakTree(Level world, BlockPos pos, Player player, ItemStack tool) {
        if (!ModConfig.isTreeEnabled) return false;
        return breakAll(connected(world, pos, ChainBreakerLogic::isLog, ModConfig.MAX_BLOCKS), player, tool, 1);
    }

    public static boolean breakOreVein(Level world, BlockPos pos, Player player, ItemStack tool) {
        if (!ModConfig.isOreEnabled) return false;
        Block ore = world.getBlockState(pos).getBlock();
        return breakAll(connected(world, pos, s -> s.is(ore), ModConfig.MAX_BLOCKS), player, tool, 1);
    }

    /** Dig 3 blocks in a straight line: the two beyond the broken one, where the player looks. */
    public static boolean breakShovelArea(Level world, BlockPos pos, Player player, ItemStack tool) {
        if (!ModConfig.isShovelEnabled) return false;
        Direction dir = player.getNearestViewDirection();
        List<BlockPos> line = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            BlockPos next = pos.relative(dir, i);
            if (isShovelMineable(world.getBlockState(next))) line.add(next);
        }
        return breakAll(line, player, tool, 1);
    }

    /** Not gated by the feature switches; each chained block wears the tool 6 in all. */
    public static boolean breakCustomBlocks(Level world, BlockPos pos, Player player, ItemStack tool,
            ModConfig.CustomEntry entry) {
        Block block = world.getBlockState(pos).getBlock();
        return breakAll(connected(world, pos, s -> s.is(block), entry.count), player, tool, 6);
    }

    // ── Chain ────────────────────────────────────────────────────────────────

    /** Matching blocks joined through the 26 neighbours, at most limit with the broken one; it is left out. */
    private static List<BlockPos> connected(Level world, BlockPos start, Predicate<BlockState> match, int limit) {
        List<BlockPos> found = new ArrayList<>(List.of(start));
        Set<BlockPos> seen = new HashSet<>(found);
        for (int i = 0; i < found.size(); i++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = found.get(i).offset(dx, dy, dz);
                        if (found.size() < limit && seen.add(next) && match.test(world.getBlockState(next))) {
                            found.add(next);
                        }
                    }
                }
            }
        }
        return found.subList(1, found.size());
    }

    /**
     * Breaks each block as the player, the game wearing the tool by 1 and the chain by cost - 1 more.
     * Stops once the tool is down to the block's cost plus the margin of 2 that
     * ServerPlayerGameModeMixin keeps, so no chain breaks a tool.
     */
    private static boolean breakAll(List<BlockPos> targets, Player player, ItemStack tool, int cost) {
        int broken = 0;
        inChainBreaking = true;
        try {
            for (BlockPos target : targets) {
                if (tool.isDamageableItem() && tool.getMaxDamage() - tool.getDamageValue() <= cost + 2) break;
                if (!((ServerPlayer) player).gameMode.destroyBlock(target)) continue;
                broken++;
                if (cost > 1) tool.hurtAndBreak(cost - 1, player, EquipmentSlot.MAINHAND);
            }
        } finally {
            inChainBreaking = false;
        }
        return broken > 0;
    }
}
