// Example host: does NeoForge's and Create's part, loading the mod and unpacking each argument as
// a package into a drawer controller.
package example;

import com.cyvirex.createdrawerfix.CreateDrawerFix;
import com.simibubi.create.api.packager.unpacking.UnpackingHandler;

import java.util.ArrayList;
import java.util.Arrays;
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
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.items.IItemHandler;

public class ExampleHost {
    public static final BlockPos POS = new BlockPos(0, 64, 0);
    // Storage Drawers is installed, Functional Storage is not.
    public static final BlockState CONTROLLER = new BlockState(BuiltInRegistries.BLOCK.register(
            ResourceLocation.parse("storagedrawers:controller"), new Block()));

    public static void main(String[] args) {
        load();
        Level level = new Level();
        Drawer drawer = place(level, new Drawer(4, 64));
        UnpackingHandler handler = UnpackingHandler.REGISTRY.get(CONTROLLER.getBlock());
        for (String arg : args) {
            List<ItemStack> items = new ArrayList<>();
            for (String item : arg.split(",")) {
                String[] idCount = item.split("=");
                items.add(new ItemStack(idCount[0], Integer.parseInt(idCount[1])));
            }
            // As Create's packager: unpack only once the simulation says it all fits.
            boolean unpacked = handler.unpack(level, POS, CONTROLLER, Direction.UP, items, null, true)
                    && handler.unpack(level, POS, CONTROLLER, Direction.UP, items, null, false);
            System.out.println(arg + ": " + (unpacked ? "unpacked" : "kept"));
        }
        for (int i = 0; i < drawer.getSlots(); i++) {
            System.out.println("slot " + i + ": " + drawer.getStackInSlot(i));
        }
    }

    /** Constructs the mod on a mod bus as NeoForge does and runs its common setup. */
    public static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new CreateDrawerFix(modBus);
        List<Runnable> mainThread = new ArrayList<>();
        // Handlers here run on the calling thread and the queued work runs once the post returns,
        // whereas NeoForge dispatches common setup to mod handlers on worker threads and runs
        // enqueued work later on the main thread.
        modBus.post(new FMLCommonSetupEvent(mainThread::add));
        mainThread.forEach(Runnable::run);
    }

    public static <T extends IItemHandler> T place(Level level, T handler) {
        level.setBlockEntity(POS, new BlockEntity());
        // The handler is stored at the position directly, whereas NeoForge obtains it from a
        // provider registered for the block.
        level.setCapability(POS, handler);
        return handler;
    }

    /** Stand-in for a drawer controller's item handler: slots of one limit, each for one item. */
    public static class Drawer implements IItemHandler {
        private final ItemStack[] slots;
        private final int limit;

        public Drawer(int slots, int limit) {
            this.slots = new ItemStack[slots];
            Arrays.fill(this.slots, ItemStack.EMPTY);
            this.limit = limit;
        }

        @Override
        public int getSlots() {
            return slots.length;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slots[slot];
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (!slots[slot].isEmpty() && !ItemStack.isSameItemSameComponents(slots[slot], stack)) return stack;
            int taken = Math.min(limit - slots[slot].getCount(), stack.getCount());
            if (!simulate) slots[slot] = stack.copyWithCount(slots[slot].getCount() + taken);
            return stack.copyWithCount(stack.getCount() - taken);
        }

        @Override
        public int getSlotLimit(int slot) {
            return limit;
        }
    }
}
