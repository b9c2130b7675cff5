// Stand-in for Minecraft's built-in registries: the block registry alone, defaulted to air.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final DefaultedRegistry BLOCK = new DefaultedRegistry();

    public static final class DefaultedRegistry {
        private final ResourceLocation air = ResourceLocation.parse("minecraft:air");
        private final Map<ResourceLocation, Block> blocks = new HashMap<>(Map.of(air, new Block()));
        private final Map<Block, ResourceLocation> keys = new HashMap<>();

        /**
         * Never checks for a frozen registry or a duplicate key, just overwrites; Minecraft's
         * registries throw in both cases.
         */
        public Block register(ResourceLocation key, Block block) {
            blocks.put(key, block);
            keys.put(block, key);
            return block;
        }

        public Block get(ResourceLocation key) {
            return blocks.getOrDefault(key, blocks.get(air));
        }

        public ResourceLocation getKey(Block block) {
            return keys.getOrDefault(block, air);
        }

        public ResourceLocation getDefaultKey() {
            return air;
        }
    }
}
