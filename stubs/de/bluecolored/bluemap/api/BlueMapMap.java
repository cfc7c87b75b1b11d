// Stand-in for a BlueMap map.
package de.bluecolored.bluemap.api;

import de.bluecolored.bluemap.api.markers.MarkerSet;
import java.util.HashMap;
import java.util.Map;

public class BlueMapMap {
    private final Map<String, MarkerSet> markerSets = new HashMap<>();

    public Map<String, MarkerSet> getMarkerSets() {
        return markerSets;
    }
}
