// Stand-in for BlueMap's API: one map, its markers kept in memory.
package de.bluecolored.bluemap.api;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class BlueMapAPI {
    private static BlueMapAPI instance;
    private final List<BlueMapMap> maps = List.of(new BlueMapMap());

    public static Optional<BlueMapAPI> getInstance() {
        return Optional.ofNullable(instance);
    }

    public static void registerInstance(BlueMapAPI api) {
        instance = api;
    }

    public Collection<BlueMapMap> getMaps() {
        return maps;
    }
}
