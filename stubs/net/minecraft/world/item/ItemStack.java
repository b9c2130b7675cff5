// Stand-in for Minecraft's ItemStack: an item is a plain id, with no components.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    private final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item.equals(b.item);
    }

    /**
     * Only the count decides here; Minecraft also treats any stack of air as empty.
     */
    public boolean isEmpty() {
        return count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
