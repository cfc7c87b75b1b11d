/*
 * Maps player names to the bank account their payments use, read from config/flan_rent_banks.json;
 * a player with no entry maps to an account under their own name.
 */
package com.example.flan_rent.data;

import com.google.gson.reflect.TypeToken;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class PlayerDefaultBankManager {
    private static Map<String, String> defaultBanks = new HashMap<>();

    public static void loadDefaultBanks() {
        defaultBanks = Config.read(Path.of("config", "flan_rent_banks.json"),
                new TypeToken<Map<String, String>>() {}.getType(), defaultBanks);
    }

    public static String getDefaultBank(String player) {
        return defaultBanks.getOrDefault(player, player);
    }
}
