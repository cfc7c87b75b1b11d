/*
 * Keeps the shared table of rental shops, keyed by shop name, and reads and writes it as JSON in
 * the server directory.
 */
package com.example.flan_rent.commands;

import com.example.flan_rent.data.Config;
import com.example.flan_rent.data.RentalShopData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;

public class AdminCommands {
    /**
     * Other classes read and edit this map directly, and it keeps insertion order, so shops are
     * visited and saved in the order they were loaded.
     */
    public static Map<String, RentalShopData> rentalShops = new LinkedHashMap<>();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }

    public static void loadData(ServerLevel level) {
        // Cleared and refilled in place so code holding this map sees the reload; with no file
        // present the table ends up empty.
        rentalShops.clear();
        rentalShops.putAll(Config.read(dataFile(level),
                new TypeToken<Map<String, RentalShopData>>() {}.getType(), Map.of()));
    }

    public static void saveData(ServerLevel level) {
        try {
            Files.writeString(dataFile(level), new Gson().toJson(rentalShops));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path dataFile(ServerLevel level) {
        return level.getServer().getServerDirectory().resolve("flan_rent_shops.json");
    }
}
