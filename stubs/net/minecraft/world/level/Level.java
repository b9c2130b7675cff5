// Stand-in for Minecraft's Level with NeoForge's lookup of its one capability, placed by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Object> capabilities = new HashMap<>();

    public void setBlockEntity(BlockPos pos, BlockEntity be) {
        blockEntities.put(pos, be);
    }

    public void setCapability(BlockPos pos, Object value) {
        capabilities.put(pos, value);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, BlockState state, BlockEntity be, C context) {
        // This stub ignores the capability, state, block entity and side and returns what is
        // stored at the position, unlike NeoForge, which asks the providers registered for that
        // capability.
        return (T) capabilities.get(pos);
    }
}
