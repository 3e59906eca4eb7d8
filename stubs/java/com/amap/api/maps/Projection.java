// Stand-in for AMap's Projection (com.amap.api.maps): converts between map positions and view pixels
// with the Web Mercator projection (256-pixel tiles, scaled by screen density), the camera target at
// the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Ignores the camera's tilt and bearing, which AMap's projection takes into account; points are
 * placed as on a flat, unrotated map.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, camera.zoom);
    }

    private double[] toWorld(LatLng latLng) {
        double siny = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude))));
        double x = (latLng.longitude + 180) / 360;
        double y = 0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI);
        return new double[]{x * worldSize(), y * worldSize()};
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] point = toWorld(latLng);
        double[] center = toWorld(camera.target);
        return new Point((int) Math.round(point[0] - center[0] + width / 2.0), (int) Math.round(point[1] - center[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] center = toWorld(camera.target);
        double x = (center[0] + point.x - width / 2.0) / worldSize();
        double y = (center[1] + point.y - height / 2.0) / worldSize();
        double longitude = x * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }
}
