// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.server.players;

import java.util.HashSet;
import java.util.Set;

public class PlayerList {
    /** The server's operators, as its ops list holds them. */
    public final Set<NameAndId> ops = new HashSet<>();

    public boolean isOp(NameAndId player) {
        return ops.contains(player);
    }
}
