/*
 * Keeps the BlueMap API handle and writes one point marker per shop, keyed by shop name, into a
 * "flan_rent" set on every map. initialize must run after BlueMap registers its instance. Callers
 * check isBlueMapAvailable first, because the update and removal methods use api without a null
 * check.
 */
package com.example.flan_rent.util;

import com.example.flan_rent.data.RentalShopData;
import de.bluecolored.bluemap.api.BlueMapAPI;
import de.bluecolored.bluemap.api.BlueMapMap;
import de.bluecolored.bluemap.api.markers.MarkerSet;
import de.bluecolored.bluemap.api.markers.POIMarker;
import net.minecraft.server.level.ServerLevel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlueMapMarkerManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("flan_rent");
    private static final String MARKER_SET_ID = "flan_rent";
    private static BlueMapAPI api;
    /**
     * Counts forceUpdateMarker calls since the last reset, so one shop updated twice counts twice.
     */
    private static int markerCount;

    public static void initialize() {
        api = BlueMapAPI.getInstance().orElse(null);
    }

    public static boolean isBlueMapAvailable() {
        return api != null;
    }

    public static void removeAllRentalMarkers() {
        for (BlueMapMap map : api.getMaps()) {
            map.getMarkerSets().remove(MARKER_SET_ID);
        }
    }

    public static void resetMarkerCounters() {
        markerCount = 0;
    }

    public static void forceUpdateMarker(ServerLevel level, RentalShopData shop) {
        // For example, a free shop "Forge" priced 50 gets "Forge (for rent: 50)", and one rented
        // by bob gets "Forge (rented by bob)".
        String label = shop.name + (shop.renter == null ? " (for rent: " + shop.price + ")" : " (rented by " + shop.renter + ")");
        for (BlueMapMap map : api.getMaps()) {
            // The set is created once per map, and put replaces any earlier marker for a shop with
            // the same name.
            map.getMarkerSets().computeIfAbsent(MARKER_SET_ID, id -> new MarkerSet("Rental shops"))
                    .getMarkers().put(shop.name, new POIMarker(label, shop.x, shop.y, shop.z));
        }
        markerCount++;
    }

    public static void logMarkerSummary() {
        LOGGER.info("Flan Rent: {} rental shop markers on BlueMap", markerCount);
    }
}
