// Stand-in for Minecraft's Block: identity only.
package net.minecraft.world.level.block;

public class Block {
}
