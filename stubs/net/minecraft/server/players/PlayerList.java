// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    /** The players on this server. */
    public final List<ServerPlayer> players = new ArrayList<>();
    /** The server's operators, as its ops list holds them. */
    public final Set<NameAndId> ops = new HashSet<>();

    public boolean isOp(NameAndId player) {
        return ops.contains(player);
    }
}
