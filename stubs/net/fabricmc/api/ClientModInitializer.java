// Stand-in for Fabric (the loader and Fabric API): only the members that the mod and the stand-in call.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
