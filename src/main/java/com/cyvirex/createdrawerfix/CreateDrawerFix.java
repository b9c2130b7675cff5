/*
 * Mod entry point whose only job is to register the drawer controller unpacking handler once
 * common setup runs.
 */
package com.cyvirex.createdrawerfix;

import com.cyvirex.createdrawerfix.compat.DrawerUnpackingHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod(CreateDrawerFix.MOD_ID)
public class CreateDrawerFix {
    public static final String MOD_ID = "create_drawer_fix";

    public CreateDrawerFix(IEventBus modBus) {
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Enqueued so registration runs on the main thread instead of the parallel setup worker.
        event.enqueueWork(DrawerUnpackingHandler::register);
    }
}
