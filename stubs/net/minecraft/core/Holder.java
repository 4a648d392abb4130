// Stand-in for the game (Minecraft): only the members that the mod and the stand-in console call.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final T value;
        private final Set<TagKey<T>> tags;

        public Reference(T value, Set<TagKey<T>> tags) {
            this.value = value;
            this.tags = tags;
        }

        @Override
        public T value() { return value; }

        @Override
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
    }
}
