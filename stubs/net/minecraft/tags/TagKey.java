// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
}
