// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final Path serverDirectory;
    private final ServerLevel overworld = new ServerLevel(this);

    /**
     * Takes only a directory here, unlike Minecraft's server constructor.
     */
    public MinecraftServer(Path serverDirectory) {
        this.serverDirectory = serverDirectory;
    }

    public Path getServerDirectory() {
        return serverDirectory;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
