// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.StringJoiner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The game's start, then a console: one command a line from standard input, and what happened.
 */
public class Main {
    public final Minecraft minecraft = Minecraft.getInstance();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level, "Player");

    /** Starts the game as Fabric does: registries, the mods' main then client entrypoints, a world. */
    public static Main start() {
        Bootstrap.bootStrap();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class,
                ClientModInitializer::onInitializeClient);
        Main game = new Main();
        game.server.getPlayerList().players.add(game.player);
        game.server.singleplayerProfile = game.player.nameAndId();
        game.minecraft.singleplayerServer = game.server;
        // The game starts with no screen open, where the game itself shows its title screen first.
        game.minecraft.setScreen(null);
        return game;
    }

    /**
     * The program arguments are ignored, unlike the game's main, which parses them as launch
     * options.
     */
    public static void main(String[] args) throws IOException {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                System.out.println(game.run(line.trim()));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public String run(String line) throws IOException {
        String[] a = line.split("\\s+");
        Screen screen = minecraft.screen;
        switch (a[0]) {
            case "block" -> {
                Identifier id = Identifier.parse(a[4]);
                BlockState state = BuiltInRegistries.BLOCK.get(id).orElseThrow(
                        () -> new IllegalArgumentException("unknown block " + id)).value().defaultBlockState();
                BlockPos pos = pos(a);
                level.setBlock(pos, state, 3);
                return "placed " + id + " at " + pos.toShortString();
            }
            case "hold" -> {
                Identifier id = Identifier.parse(a[1]);
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id).orElseThrow(
                        () -> new IllegalArgumentException("unknown item " + id)).value());
                if (a.length > 2) stack.setDamageValue(Integer.parseInt(a[2]));
                player.setItemSlot(EquipmentSlot.MAINHAND, stack);
                return held();
            }
            case "sneak" -> {
                player.setShiftKeyDown(a[1].equals("on"));
                return "crouching: " + player.isCrouching();
            }
            case "look" -> {
                Map<String, float[]> rotations = Map.of("south", new float[] {0, 0}, "west", new float[] {0, 90},
                        "north", new float[] {0, 180}, "east", new float[] {0, 270}, "up", new float[] {-90, 0},
                        "down", new float[] {90, 0});
                float[] rotation = rotations.get(a[1]);
                player.setXRot(rotation[0]);
                player.setYRot(rotation[1]);
                return "looking " + player.getNearestViewDirection().name().toLowerCase();
            }
            case "break" -> {
                int blocks = level.blocks.size();
                int messages = player.messages.size();
                boolean done = player.gameMode.destroyBlock(pos(a));
                StringJoiner out = new StringJoiner("\n");
                out.add((done ? "broke " + (blocks - level.blocks.size()) + " block(s)" : "nothing broken") + "; " + held());
                player.messages.subList(messages, player.messages.size()).forEach(m -> out.add("chat: " + m.getString()));
                return out.toString();
            }
            case "show" -> {
                StringJoiner out = new StringJoiner("\n");
                level.blocks.forEach((pos, state) -> out.add(pos.toShortString() + " "
                        + BuiltInRegistries.BLOCK.getKey(state.getBlock())));
                out.add(held() + "; crouching: " + player.isCrouching() + "; looking "
                        + player.getNearestViewDirection().name().toLowerCase());
                player.messages.forEach(m -> out.add("chat: " + m.getString()));
                if (screen != null) out.add(screen() + ": " + String.join(" | ", draw(screen).texts));
                return out.toString();
            }
            case "esc" -> {
                if (screen == null) minecraft.setScreen(new PauseScreen(true));
                else screen.keyPressed(256, 0, 0);
                return screen();
            }
            case "click" -> {
                if (screen == null) return "no screen open";
                boolean hit = screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0);
                return (hit ? "clicked; " : "nothing there; ") + screen();
            }
            case "type" -> {
                if (screen == null) return "no screen open";
                line.substring(line.indexOf(' ') + 1).chars().forEach(c -> screen.charTyped((char) c, 0));
                return screen() + ": " + String.join(" | ", draw(screen).texts);
            }
            case "shot" -> {
                if (screen == null) return "no screen open";
                draw(screen).writePng(Path.of(a[1]));
                return "wrote " + a[1];
            }
            default -> {
                return "commands: block X Y Z ID, hold ID [DAMAGE], sneak on|off, look DIR, break X Y Z, show, "
                        + "esc, click X Y, type TEXT, shot FILE.png, quit";
            }
        }
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private String held() {
        ItemStack stack = player.getMainHandItem();
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return stack.isDamageableItem() ? "holding " + id + " damage " + stack.getDamageValue() + "/" + stack.getMaxDamage()
                : "holding " + id;
    }

    private String screen() {
        return minecraft.screen == null ? "no screen open" : "screen: " + minecraft.screen.getTitle().getString();
    }

    /** The screen drawn with the mouse outside the window. */
    private GuiGraphicsExtractor draw(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(graphics, -1, -1, 0);
        return graphics;
    }
}
