// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    /** The players on this server (the game keeps them in its PlayerList). */
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel overworld() {
        return overworld;
    }

    /** Runs the task; the stand-in has one thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
