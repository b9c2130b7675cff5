// Stand-in for Create's UnpackingHandler: how a packager unpacks into the block it faces.
package com.simibubi.create.api.packager.unpacking;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.logistics.stockTicker.PackageOrderWithCrafts;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface UnpackingHandler {
    SimpleRegistry<Block, UnpackingHandler> REGISTRY = new SimpleRegistry<>();

    boolean unpack(Level level, BlockPos pos, BlockState state, Direction side, List<ItemStack> items,
                   @Nullable PackageOrderWithCrafts orderContext, boolean simulate);
}
