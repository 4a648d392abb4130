// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
// The game's Registry is an interface; here one class keeps the ids, the values and their tags.
package net.minecraft.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    @SafeVarargs
    public final T register(String path, T value, TagKey<T>... tags) {
        Identifier id = Identifier.withDefaultNamespace(path);
        byKey.put(id, new Holder.Reference<>(value, Set.of(tags)));
        keys.put(value, id);
        return value;
    }

    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(byKey.keySet());
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byKey.get(id));
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public Holder<T> wrapAsHolder(T value) {
        return byKey.get(keys.get(value));
    }
}
