// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    /** The player who hosts this single-player world; null on a dedicated server. */
    public NameAndId singleplayerProfile;

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public boolean isSingleplayerOwner(NameAndId player) {
        return singleplayerProfile != null && singleplayerProfile.name().equals(player.name());
    }

    /** Runs the task; the stand-in has one thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
