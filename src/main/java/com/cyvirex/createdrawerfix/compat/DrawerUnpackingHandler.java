package com.cyvirex.createdrawerfix.compat;

import com.simibubi.create.api.packager.unpacking.UnpackingHandler;
import com.simibubi.create.content.logistics.stockTicker.PackageOrderWithCrafts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Unpacking handler for drawer controllers.
 * Uses insertItemStacked so multiple slots fill even when one slot is full.
 */
public enum DrawerUnpackingHandler implements UnpackingHandler {
    INSTANCE;

    private static final String[] BLOCK_IDS = {
            "storagedrawers:controller",           // SD controller
            "storagedrawers:controller_io",         // SD controller IO port
            "storagedrawers:framed_controller",    // Framed SD controller
            "storagedrawers:framed_controller_io",  // Framed SD controller IO port
            "functionalstorage:storage_controller", // Functional Storage controller
            "functionalstorage:framed_storage_controller"
    };

    public static void register() {
        // Single registration for all controller types; blocks of absent mods are skipped.
        for (String id : BLOCK_IDS) {
            ResourceLocation loc = ResourceLocation.parse(id);
            Block block = BuiltInRegistries.BLOCK.get(loc);
            // The block registry hands back its default entry for unknown ids instead of null, so
            // a key equal to the default key means the mod is absent.
            if (block != null && !BuiltInRegistries.BLOCK.getKey(block).equals(BuiltInRegistries.BLOCK.getDefaultKey())) {
                UnpackingHandler.REGISTRY.register(block, INSTANCE);
            }
        }
    }

    @Override
    public boolean unpack(Level level, BlockPos pos, BlockState state, Direction side,
                          List<ItemStack> items, @Nullable PackageOrderWithCrafts orderContext,
                          boolean simulate) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) return false;

        // Resolve the item handler for the side the package is unpacked from
        IItemHandler invHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, state, be, side);
        if (invHandler == null) return false;

        // Simulation only probes with simulated inserts and never changes the inventory.
        if (simulate) {
            // Simulate: check if all items fit considering multi-slot filling
            return canInsertAll(invHandler, items);
        }

        // Actual insert — insertItemStacked ensures multiple slots are filled
        boolean allInserted = true;
        for (ItemStack item : items) {
            if (!item.isEmpty()) {
                // A copy is inserted so the caller's stacks keep their counts.
                allInserted &= ItemHandlerHelper.insertItemStacked(invHandler, item.copy(), false).isEmpty();
            }
        }
        return allInserted;
    }

    /**
     * Simulates inserting all items into the handler, tracking remaining capacity
     * across multiple stacks of matching items.
     */
    private static boolean canInsertAll(IItemHandler handler, List<ItemStack> originalItems) {
        // Merge duplicate items for correct capacity calculation
        List<ItemStack> merged = mergeStacks(originalItems);
        // An empty or all-empty list needs no space and always fits.
        if (merged.isEmpty()) return true;

        // For each item in the merged list:
        //   remaining = item.getCount()
        //   subtract the free space of slots already holding the same item
        //   then subtract what each accepting, not yet used empty slot takes
        //   if remaining > 0 → false

        // Track which empty slots we've already assigned to prevent double-counting
        boolean[] emptySlotUsed = new boolean[handler.getSlots()];

        // Merged entries differ by item or components, so each matching slot's free space is
        // counted for only one of them.
        for (ItemStack item : merged) {
            int remaining = item.getCount();

            // First, fill matching non-empty slots
            remaining -= findMatchingRemainingCapacity(handler, item);

            // Then, place into empty slots
            if (remaining > 0) {
                for (int i = 0; i < handler.getSlots(); i++) {
                    if (emptySlotUsed[i]) continue;
                    ItemStack stackInSlot = handler.getStackInSlot(i);
                    if (!stackInSlot.isEmpty()) continue;  // not empty

                    int space = emptySlotCapacity(handler, i, item);
                    if (space > 0) {
                        emptySlotUsed[i] = true;
                        // An empty slot is claimed whole even when only part is needed, since once
                        // filled it holds only this item. E.g. 100 items with a matching slot at
                        // 40 of 64: 24 go there, 64 into one empty slot, and the last 12 claim a
                        // second slot.
                        remaining -= space;
                    }

                    if (remaining <= 0) break;
                }
            }

            if (remaining > 0) return false;
        }

        return true;
    }

    /** Merge ItemStacks with the same item and components. */
    private static List<ItemStack> mergeStacks(List<ItemStack> stacks) {
        List<ItemStack> result = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (stack.isEmpty()) continue;
            boolean merged = false;
            for (ItemStack existing : result) {
                if (ItemStack.isSameItemSameComponents(existing, stack)) {
                    // Growing touches only the copies added below, so the caller's stacks are not
                    // changed.
                    existing.grow(stack.getCount());
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                result.add(stack.copy());
            }
        }
        return result;
    }

    /** Total remaining capacity in all non-empty slots that contain the same item. */
    private static int findMatchingRemainingCapacity(IItemHandler handler, ItemStack matching) {
        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack slot = handler.getStackInSlot(i);
            if (slot.isEmpty()) continue;
            if (ItemStack.isSameItemSameComponents(slot, matching)) {
                int slotLimit = handler.getSlotLimit(i);
                if (slotLimit > slot.getCount()) {
                    // Also check if the handler accepts this item (filter)
                    ItemStack testStack = matching.copyWithCount(1);
                    ItemStack remainder = handler.insertItem(i, testStack, true);
                    if (remainder.isEmpty()) {
                        // Free space comes from the handler's slot limit, not the item's max stack
                        // size.
                        total += slotLimit - slot.getCount();
                    }
                }
            }
        }
        return total;
    }

    /** Capacity available in an empty slot for the given item. */
    private static int emptySlotCapacity(IItemHandler handler, int slot, ItemStack item) {
        int slotLimit = handler.getSlotLimit(slot);
        // Slots reporting no limit or Integer.MAX_VALUE contribute no space, so they never make a
        // simulation pass.
        if (slotLimit <= 0 || slotLimit == Integer.MAX_VALUE) return 0;  // invalid or infinite

        // Quick check: does this slot accept this item?
        // Simulate inserting up to slotLimit items; if nothing is taken → not accepted
        int checkCount = Math.min(slotLimit, item.getCount());
        ItemStack testStack = item.copyWithCount(checkCount);
        ItemStack remainder = handler.insertItem(slot, testStack, true);
        // Any amount taken counts as accepted, but only the amount taken counts as space.
        if (remainder.getCount() == checkCount) {
            return 0;  // not accepted
        }

        return checkCount - remainder.getCount();
    }
}
