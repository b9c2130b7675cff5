/*
 * Drives the drawer unpacking handler through Create's handler registry against a stub level
 * holding one drawer controller at a fixed position. The mod loads once for the class, before any
 * lookup, while JUnit's default per-test instances give each test a fresh level and three-slot
 * drawer of limit 64. Tests cover which controllers get the handler, simulations that judge a
 * whole package without touching the drawer, and real unpacks over several slots.
 */
package com.cyvirex.createdrawerfix;

import static com.simibubi.create.api.packager.unpacking.UnpackingHandler.REGISTRY;
import static example.ExampleHost.CONTROLLER;
import static example.ExampleHost.POS;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvirex.createdrawerfix.compat.DrawerUnpackingHandler;
import example.ExampleHost;
import example.ExampleHost.Drawer;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateDrawerFixTest {
    private final Level level = new Level();
    private final Drawer drawer = ExampleHost.place(level, new Drawer(3, 64));

    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    /**
     * Looks up the controller block's handler and calls it at the controller position from above
     * with no order context; an unregistered block fails with a NullPointerException, not false.
     */
    private boolean unpack(Level level, boolean simulate, ItemStack... items) {
        return REGISTRY.get(CONTROLLER.getBlock())
                .unpack(level, POS, CONTROLLER, Direction.UP, List.of(items), null, simulate);
    }

    @Test
    void registersPresentControllersOnly() {
        assertSame(DrawerUnpackingHandler.INSTANCE, REGISTRY.get(CONTROLLER.getBlock()));
        // An absent mod's id resolves to air, which must get no handler.
        assertNull(REGISTRY.get(
                BuiltInRegistries.BLOCK.get(ResourceLocation.parse("functionalstorage:storage_controller"))));
    }

    @Test
    void simulationChecksFitWithoutChangingTheDrawer() {
        drawer.insertItem(0, new ItemStack("stone", 40), false);
        // 24 free beside the stone plus two empty slots of 64: merged, 152 fit and 153 don't.
        assertTrue(unpack(level, true, new ItemStack("stone", 100), new ItemStack("stone", 52)));
        // Either stack alone fits, so failing here shows stone is totalled against the 152 free.
        assertFalse(unpack(level, true, new ItemStack("stone", 100), new ItemStack("stone", 53)));
        // Stone claims whole empty slots, but only as many as it needs.
        assertFalse(unpack(level, true, new ItemStack("stone", 100), new ItemStack("dirt", 1)));
        // 24 stone top up slot 0 and 26 take one empty slot, leaving the last empty slot for 64
        // dirt.
        assertTrue(unpack(level, true, new ItemStack("stone", 50), new ItemStack("dirt", 64)));
        assertTrue(unpack(level, true, ItemStack.EMPTY));
        assertEquals(40, drawer.getStackInSlot(0).getCount());
    }

    @Test
    void simulationFailsWithoutSpaceOrHandler() {
        ItemStack stone = new ItemStack("stone", 1);
        Level noEntity = new Level();
        noEntity.setCapability(POS, drawer);
        // A capability without a block entity at the position still fails.
        assertFalse(unpack(noEntity, true, stone));
        ExampleHost.place(level, null);
        assertFalse(unpack(level, true, stone));
        ExampleHost.place(level, new Drawer(1, Integer.MAX_VALUE));
        assertFalse(unpack(level, true, stone));
        // An empty slot taking 16 of a reported 64 holds only 16.
        ExampleHost.place(level, new Drawer(1, 16) {
            @Override
            public int getSlotLimit(int slot) {
                return 64;
            }
        });
        assertFalse(unpack(level, true, new ItemStack("stone", 20)));
    }

    @Test
    void unpackFillsSeveralSlots() {
        ItemStack stone = new ItemStack("stone", 50);
        assertTrue(unpack(level, true, stone, stone));
        assertTrue(unpack(level, false, stone, stone));
        // The caller's stack keeps its 50; 100 stone fill slot 0 to 64 and put 36 in slot 1.
        assertEquals(50, stone.getCount());
        assertEquals(64, drawer.getStackInSlot(0).getCount());
        assertEquals(36, drawer.getStackInSlot(1).getCount());
        // 28 free beside the stone plus one empty slot of 64: 100 leave some over.
        assertFalse(unpack(level, false, new ItemStack("stone", 100)));
    }
}
