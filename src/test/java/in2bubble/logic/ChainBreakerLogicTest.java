/*
 * Runs whole breaks through the player's game mode, then checks which blocks are left in the level
 * and how worn the tool is. The tests cover the tree, ore, shovel and custom-card chains and the
 * durability margin. Each test crouches first, because a break without crouching takes only one
 * block.
 */
package in2bubble.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in2bubble.GameTest;
import in2bubble.config.ModConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The player breaks blocks through the woven ServerPlayerGameMode and Block. */
class ChainBreakerLogicTest extends GameTest {

    @BeforeEach
    void crouch() {
        game.player.setShiftKeyDown(true);
    }

    /**
     * The damage is set before equipping, so a test can start the tool at any wear.
     */
    private ItemStack hold(Item item, int damage) {
        ItemStack tool = new ItemStack(item);
        tool.setDamageValue(damage);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, tool);
        return tool;
    }

    private void place(Block block, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) {
            game.level.setBlock(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2]), block.defaultBlockState(), 3);
        }
    }

    private List<Block> breakAndList(int x, int y, int z) {
        game.player.gameMode.destroyBlock(new BlockPos(x, y, z));
        return game.level.blocks.values().stream().map(s -> s.getBlock()).toList();
    }

    @Test
    void treeFellerTakesEveryJoinedLogAndLeavesTheLeaves() {
        ItemStack axe = hold(Items.IRON_AXE, 0);
        place(Blocks.OAK_LOG, 0, 0, 0, 0, 1, 0, 0, 2, 0);
        place(Blocks.BIRCH_LOG, 1, 3, 1);
        place(Blocks.OAK_LEAVES, 0, 3, 0);
        // All three oak logs and the birch log go, because isLog matches any log and the
        // 26-neighbour search reaches (1,3,1) from (0,2,0).
        assertEquals(List.of(Blocks.OAK_LEAVES), breakAndList(0, 0, 0));
        // Four logs are broken, and each wears the axe by 1.
        assertEquals(4, axe.getDamageValue());

        ModConfig.isTreeEnabled = false;
        place(Blocks.OAK_LOG, 5, 0, 0, 5, 1, 0);
        // With the switch off, only the broken log goes.
        assertEquals(List.of(Blocks.OAK_LEAVES, Blocks.OAK_LOG), breakAndList(5, 0, 0));
    }

    @Test
    void notCrouchingBreaksOneBlock() {
        game.player.setShiftKeyDown(false);
        hold(Items.IRON_AXE, 0);
        place(Blocks.OAK_LOG, 0, 0, 0, 0, 1, 0);
        assertEquals(List.of(Blocks.OAK_LOG), breakAndList(0, 0, 0));
    }

    @Test
    void veinMinerTakesTheJoinedVeinOfTheSameOre() {
        hold(Items.IRON_PICKAXE, 0);
        place(Blocks.IRON_ORE, 0, 0, 0, 1, 0, 0, 2, 1, 1, 9, 0, 0);
        place(Blocks.COAL_ORE, -1, 0, 0);
        place(Blocks.STONE, 0, 1, 0);
        // The three joined iron ores go, (2,1,1) by way of a diagonal. The one at x 9 is not
        // joined, and coal and stone are other blocks.
        assertEquals(List.of(Blocks.IRON_ORE, Blocks.COAL_ORE, Blocks.STONE), breakAndList(0, 0, 0));
    }

    @Test
    void shovelDigsTheTwoShovelBlocksBeyondWhereThePlayerLooks() {
        hold(Items.IRON_SHOVEL, 0);
        // A pitch of 90 looks straight down, so the line runs below the broken block.
        game.player.setXRot(90);
        place(Blocks.DIRT, 0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0);
        // Breaking y 3 also takes y 2 and y 1; y 0 lies beyond the two-block line.
        assertEquals(List.of(Blocks.DIRT), breakAndList(0, 3, 0));

        place(Blocks.DIRT, 5, 3, 0);
        place(Blocks.GLASS, 5, 2, 0);
        place(Blocks.SAND, 5, 1, 0);
        // Glass is not shovel-mineable and stays, but the sand behind it still goes.
        assertEquals(List.of(Blocks.DIRT, Blocks.GLASS), breakAndList(5, 3, 0));
    }

    @Test
    void customCardChainsItsBlockWithItsToolOnly() {
        ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:stone", 3, "PICKAXE", true));
        ItemStack pickaxe = hold(Items.IRON_PICKAXE, 0);
        place(Blocks.STONE, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 0);
        // A count of 3 caps the chain at three blocks counting the broken one, so two of the five
        // stones remain.
        assertEquals(2, breakAndList(0, 0, 0).size());
        // The broken stone wears the pickaxe by 1, and each of the two chained stones by 6.
        assertEquals(1 + 2 * 6, pickaxe.getDamageValue());

        // A card whose tool is not held ends there: the vein miner does not take the iron either.
        ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:iron_ore", 5, "AXE", true));
        place(Blocks.IRON_ORE, 0, 5, 0, 0, 6, 0, 0, 7, 0);
        // Only the broken ore goes, leaving 2 stones and 2 ores.
        assertEquals(4, breakAndList(0, 5, 0).size());
        // Switched OFF, the card leaves its block to the vein miner.
        ModConfig.customEntries.get(1).enabled = false;
        // The vein miner takes both remaining joined ores, leaving only the 2 stones.
        assertEquals(2, breakAndList(0, 6, 0).size());
    }

    @Test
    void wornToolsAreRefusedAndLongChainsStopAtTheMargin() {
        ModConfig.customEntries.add(new ModConfig.CustomEntry("minecraft:stone", 5, "PICKAXE", true));
        ItemStack pickaxe = hold(Items.IRON_PICKAXE, 242);
        place(Blocks.STONE, 0, 0, 0, 1, 0, 0);
        // At 242 damage the break is refused outright: both stones stay and the tool takes no
        // wear.
        assertEquals(2, breakAndList(0, 0, 0).size());
        assertEquals(242, pickaxe.getDamageValue());
        assertEquals("Tool durability too low — chain break blocked!", game.player.messages.get(0).getString());
        pickaxe.setDamageValue(241);
        assertEquals(0, breakAndList(0, 0, 0).size());

        ItemStack axe = hold(Items.IRON_AXE, 240);
        for (int y = 0; y < 20; y++) place(Blocks.OAK_LOG, 9, y, 9);
        // The iron axe has 10 uses left. breakAll chains while more than cost + 2 = 3 remain, so
        // seven logs bring it down to 3, and the broken log wears it once more. That makes 8 gone,
        // 12 left, and damage ending at 248.
        assertEquals(12, breakAndList(9, 0, 9).size());
        assertEquals(248, axe.getDamageValue());
    }
}
