// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {
}
