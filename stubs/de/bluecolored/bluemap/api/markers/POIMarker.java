// Stand-in for a BlueMap point marker.
package de.bluecolored.bluemap.api.markers;

public class POIMarker {
    /**
     * Public fields here; BlueMap's markers expose the label through getLabel().
     */
    public final String label;
    public final double x, y, z;

    public POIMarker(String label, double x, double y, double z) {
        this.label = label;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
