/*
 * Refuses a crouching player's break at the head of ServerPlayerGameMode.destroyBlock when the
 * held damageable tool lacks the durability a chain break would need. It works out which feature
 * applies with the same ChainBreakerLogic checks, with the built-in features also gated by
 * ModConfig's enable flags. A refused break returns false and sends the player a chat message.
 */
package in2bubble.mixin;

import in2bubble.config.ModConfig;
import in2bubble.logic.ChainBreakerLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class ServerPlayerGameModeMixin {

    /**
     * Shadow of the game mode's own player field, read here to get the breaking player and the
     * held tool.
     */
    @Shadow
    protected ServerPlayer player;

    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    private void onDestroyBlock(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if (ChainBreakerLogic.inChainBreaking)
            return;
        if (!player.isCrouching())
            return;

        ItemStack tool = player.getMainHandItem();
        // Items without durability are never blocked, even if a chain feature would apply to them.
        if (!tool.isDamageableItem())
            return;

        Level level = player.level();
        BlockState state = level.getBlockState(pos);

        // Mod-specific durability cost; 0 when no mod feature applies.
        int needed = modDurabilityCost(tool, state);
        // Zero means no chain feature applies, so ordinary breaks are never blocked.
        if (needed == 0)
            return;

        int remaining = tool.getMaxDamage() - tool.getDamageValue();

        // This keeps a two-point margin. With max 250 and damage 242, remaining is 8. A custom
        // entry needing 6 is refused because 8 <= 8, while a built-in feature needing 2 proceeds
        // because 8 > 4.
        if (remaining <= needed + 2) {
            player.sendSystemMessage(Component.literal("Tool durability too low — chain break blocked!"));
            // Returning false from destroyBlock reports the block as not broken, and cancelling
            // skips all of the vanilla method.
            cir.setReturnValue(false);
            cir.cancel();
        }
    }

    /**
     * Returns the durability the mod needs for this break.
     * Returns 0 if no mod feature applies.
     */
    private int modDurabilityCost(ItemStack tool, BlockState state) {
        ModConfig.CustomEntry matchedEntry = ChainBreakerLogic.findMatchingEntry(state);
        if (matchedEntry != null) {
            // Custom entries take priority and cost 6. An entry whose tool type does not match
            // costs 0, so the built-in checks below are never reached for that block.
            return customToolMatchesEntry(tool, matchedEntry) ? 6 : 0;
        }
        if (ModConfig.isTreeEnabled && tool.is(ItemTags.AXES) && ChainBreakerLogic.isLog(state))
            return 2;
        if (ModConfig.isOreEnabled && tool.is(ItemTags.PICKAXES) && ChainBreakerLogic.isOre(state))
            return 2;
        if (ModConfig.isShovelEnabled && tool.is(ItemTags.SHOVELS) && ChainBreakerLogic.isShovelMineable(state))
            return 2;
        return 0;
    }

    /**
     * Duplicates the tool-type mapping used in BlockBreakMixin; an unknown or null toolType yields
     * false, so the cost becomes 0.
     */
    private boolean customToolMatchesEntry(ItemStack stack, ModConfig.CustomEntry entry) {
        if ("PICKAXE".equals(entry.toolType))
            return stack.is(ItemTags.PICKAXES);
        if ("SHOVEL".equals(entry.toolType))
            return stack.is(ItemTags.SHOVELS);
        if ("AXE".equals(entry.toolType))
            return stack.is(ItemTags.AXES);
        return false;
    }
}
