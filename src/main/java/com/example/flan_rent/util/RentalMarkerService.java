/*
 * Stores the level passed to initialize and forwards marker updates to BlueMapMarkerManager,
 * dropping them while BlueMap is unavailable.
 */
package com.example.flan_rent.util;

import com.example.flan_rent.data.RentalShopData;
import net.minecraft.server.level.ServerLevel;

public class RentalMarkerService {
    private static ServerLevel level;

    public static void initialize(ServerLevel serverLevel) {
        level = serverLevel;
    }

    public static void updateMarker(RentalShopData shop) {
        if (BlueMapMarkerManager.isBlueMapAvailable()) {
            BlueMapMarkerManager.forceUpdateMarker(level, shop);
        }
    }
}
