// Stand-in for a BlueMap marker set.
package de.bluecolored.bluemap.api.markers;

import java.util.HashMap;
import java.util.Map;

public class MarkerSet {
    private final String label;
    private final Map<String, POIMarker> markers = new HashMap<>();

    public MarkerSet(String label) {
        this.label = label;
    }

    /**
     * Holds only POIMarker values here; BlueMap's marker sets take any Marker.
     */
    public Map<String, POIMarker> getMarkers() {
        return markers;
    }
}
