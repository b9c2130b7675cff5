// Stand-in for NeoForge's BlockCapability: identity only.
package net.neoforged.neoforge.capabilities;

public class BlockCapability<T, C> {
}
