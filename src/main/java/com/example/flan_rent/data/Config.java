/*
 * Holds the mod settings, a BlueMap switch and the rent interval in ticks, along with the JSON
 * reader that other classes use to load their files.
 */
package com.example.flan_rent.data;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;

public class Config {
    private static Config current = new Config();

    private boolean bluemapEnabled = true;
    private int rentIntervalTicks = 24000;

    public static void loadConfig() {
        // A missing file keeps the current settings, and keys absent from the file keep their
        // defaults because Gson builds Config through its no-argument constructor.
        current = read(Path.of("config", "flan_rent.json"), Config.class, current);
    }

    public static boolean isBlueMapEnabled() {
        return current.bluemapEnabled;
    }

    public static int getRentIntervalTicks() {
        return current.rentIntervalTicks;
    }

    public static <T> T read(Path file, Type type, T fallback) {
        if (!Files.exists(file)) {
            return fallback;
        }
        try {
            return new Gson().fromJson(Files.readString(file), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
