// Stand-in for Minecraft's BlockEntity: identity only.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
