// Stand-in for Minecraft's dedicated server: starts the mod named in args[0] and runs args[1] ticks.
package net.minecraft.server;

import de.bluecolored.bluemap.api.BlueMapAPI;
import java.nio.file.Path;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class Main {
    /**
     * Unlike Minecraft's Main, this reads args as a mod class name and a tick count, posts events
     * directly, and runs the ticks back to back with no timing.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(""));
        Class.forName(args[0]).getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(BusBuilder.builder().build(), new ModContainer());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent());
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        BlueMapAPI.registerInstance(new BlueMapAPI());
        for (int tick = Integer.parseInt(args[1]); tick > 0; tick--) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }
}
