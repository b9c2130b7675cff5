// Stand-in for FML's common setup event: work goes to the main thread that the host hands in.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.Executor;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final Executor mainThread;

    public FMLCommonSetupEvent(Executor mainThread) {
        this.mainThread = mainThread;
    }

    public void enqueueWork(Runnable work) {
        mainThread.execute(work);
    }
}
