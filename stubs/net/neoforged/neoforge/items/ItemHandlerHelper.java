// Stand-in for NeoForge's ItemHandlerHelper: stacked insertion alone, filling the slots already
// holding the item first, then empty slots, and giving back the rest.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (boolean empty : new boolean[] {false, true}) {
            for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
                ItemStack slot = handler.getStackInSlot(i);
                if (empty ? slot.isEmpty() : !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                    stack = handler.insertItem(i, stack, simulate);
                }
            }
        }
        return stack;
    }
}
