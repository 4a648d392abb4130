/*
 * Hooks the start of Block.playerWillDestroy on the server so that a crouching player can trigger
 * a multi-block break. The block state is tested first against custom config entries, then against
 * the built-in log, ore and shovel-mineable categories, each paired with a tool tag. The first
 * category that matches decides the outcome, and later ones are not tried. When ChainBreakerLogic
 * reports success, the vanilla method is cancelled and the original state is returned.
 */
package in2bubble.mixin;

import in2bubble.config.ModConfig;
import in2bubble.logic.ChainBreakerLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Block.class)
public class BlockBreakMixin {

    /**
     * Intercepts block destruction on the server side.
     * If the player is sneaking and holding the correct tool type, the mod breaks
     * the chain.
     */
    @Inject(method = "playerWillDestroy", at = @At(value = "HEAD"), cancellable = true)
    private void onBlockBreak(Level world, BlockPos pos, BlockState state, Player player,
            CallbackInfoReturnable<BlockState> cir) {
        // Client-side calls return at once, so the chain logic only ever runs against the server
        // level.
        if (world.isClientSide())
            return;
        // While the static flag ChainBreakerLogic.inChainBreaking is set, every break reaching
        // this hook is left to vanilla handling.
        if (ChainBreakerLogic.inChainBreaking)
            return;
        if (!player.isCrouching())
            return;

        ItemStack mainHandStack = player.getMainHandItem();

        // Custom entries override default axe/pickaxe/shovel checks.
        ModConfig.CustomEntry matchedEntry = ChainBreakerLogic.findMatchingEntry(state);
        // A matched custom entry ends the method whether or not the tool fits. For example, a
        // block listed with toolType "AXE" and broken with a pickaxe gets a plain vanilla break,
        // even if it is also an ore.
        if (matchedEntry != null) {
            if (customToolMatchesEntry(mainHandStack, matchedEntry)) {
                boolean success = ChainBreakerLogic.breakCustomBlocks(world, pos, player, mainHandStack, matchedEntry);
                // On failure the callback is left untouched, and vanilla playerWillDestroy runs
                // normally for this single block.
                if (success) {
                    // Returning the unchanged state and cancelling skips the rest of vanilla
                    // playerWillDestroy for this block.
                    cir.setReturnValue(state);
                    cir.cancel();
                }
            }
            return;
        }

        // Tree felling: axe + crouch + log block.
        if (isAxe(mainHandStack) && ChainBreakerLogic.isLog(state)) {
            boolean success = ChainBreakerLogic.breakTree(world, pos, player, mainHandStack);
            if (success) {
                cir.setReturnValue(state);
                cir.cancel();
            }
            return;
        }

        // Ore vein mining: pickaxe + crouch + ore block.
        if (isPickaxe(mainHandStack) && ChainBreakerLogic.isOre(state)) {
            boolean success = ChainBreakerLogic.breakOreVein(world, pos, player, mainHandStack);
            if (success) {
                cir.setReturnValue(state);
                cir.cancel();
            }
            return;
        }

        // Shovel area mining: shovel + crouch + shovel-mineable block.
        if (isShovel(mainHandStack) && ChainBreakerLogic.isShovelMineable(state)) {
            boolean success = ChainBreakerLogic.breakShovelArea(world, pos, player, mainHandStack);
            if (success) {
                cir.setReturnValue(state);
                cir.cancel();
            }
        }
    }

    // ── Inline tool checks ────────────────────────────────────────────────────

    private boolean isAxe(ItemStack stack) {
        return stack.is(ItemTags.AXES);
    }

    private boolean isPickaxe(ItemStack stack) {
        return stack.is(ItemTags.PICKAXES);
    }

    private boolean isShovel(ItemStack stack) {
        return stack.is(ItemTags.SHOVELS);
    }

    /**
     * Maps the entry's toolType string to the matching tool tag. Any other value, including null,
     * gives false, so that entry never triggers a chain.
     */
    private boolean customToolMatchesEntry(ItemStack stack, ModConfig.CustomEntry entry) {
        if ("PICKAXE".equals(entry.toolType))
            return isPickaxe(stack);
        if ("SHOVEL".equals(entry.toolType))
            return isShovel(stack);
        if ("AXE".equals(entry.toolType))
            return isAxe(stack);
        return false;
    }
}
