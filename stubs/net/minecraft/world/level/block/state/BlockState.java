// Stand-in for Minecraft's BlockState: its block alone, read with getBlock().
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
}
