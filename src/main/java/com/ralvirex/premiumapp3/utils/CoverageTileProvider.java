/*
 * Supplies map tiles that draw coverage as filled shapes over the base map. For each requested
 * tile, getTile finds the ground meters per pixel at the tile's centre latitude, draws every
 * circle in blue, draws the optional localCoverageArea polygon in green on top, and returns the
 * bitmap as a PNG Tile. Positions are converted to fractional Web Mercator tile coordinates, and
 * the tile's own x and y are subtracted from them. Every shape is drawn on every tile, and the
 * canvas clips whatever falls outside, so neighbouring tiles each show their own part.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.maps.android.geometry.Point;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CoverageTileProvider implements TileProvider {
    private final List<Circle> circles;
    private final List<LatLng> localCoverageArea;
    /**
     * Tiles are 512 px square, both in the bitmap and in the size declared on the returned Tile.
     */
    private static final int TILE_SIZE = 512;
    /**
     * Earth radius in meters, used as the equator's circumference basis for the scale.
     */
    private static final double EARTH_RADIUS = 6366198;

    /**
     * A centre plus a radius in meters; the radius is converted to pixels per tile.
     */
    public static class Circle {
        private final int radius;
        private final LatLng centre;

        public Circle(LatLng centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }

        public int getRadius() {
            return radius;
        }

        public LatLng getCentre() {
            return centre;
        }
    }

    public CoverageTileProvider(List<Circle> circles, List<LatLng> localCoverageArea) {
        this.circles = circles;
        this.localCoverageArea = localCoverageArea;
    }

    /**
     * Returns fractional tile coordinates: the integer part is the tile index and the fraction is
     * the position inside that tile.
     */
    private static Point latLng2Tile(double lat, double lon, int zoom) {
        return new Point(lon2Tile(lon, zoom), lat2tile(lat, zoom));
    }

    /**
     * Covers the corner (x, y) to (x+1, y+1); tile2lat(y) is the northern edge because y grows
     * southward.
     */
    private static LatLngBounds tile2boundingBox(int aX, int aY, int aZoom) {
        return new LatLngBounds.Builder().include(new LatLng(tile2lat(aY, aZoom), tile2lon(aX, aZoom))).include(new LatLng(tile2lat(aY + 1, aZoom), tile2lon(aX + 1, aZoom))).build();
    }

    /**
     * Example: x=1, z=1 gives 1/2·360−180 = 0°, the prime meridian.
     */
    private static double tile2lon(int x, int z) {
        return x / Math.pow(2.0, z) * 360.0 - 180;
    }

    private static double lon2Tile(double lon, int z) {
        return (lon + 180) / 360 * Math.pow(2, z);
    }

    /**
     * Mercator projection. At latitude 0 the log term is log(1) = 0, so the result is 2^z/2, the
     * vertical middle of the world.
     */
    private static double lat2tile(double lat, int z) {
        double laa = Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat)));
        laa = 1 - laa / Math.PI;
        laa = laa / 2;
        return laa * (1 << z);
    }

    /**
     * Inverse of lat2tile. y=0 gives atan(sinh(π)) ≈ 85.05°, the northern limit of the projection.
     */
    private static double tile2lat(int y, int z) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, z))));
    }

    @Override
    public Tile getTile(int aX, int aY, int aZoom) {

        // Despite the method name, the value is meters per pixel. At latitude 0 and zoom 10 it is
        // about 40,000,000 / 1024 / 512 ≈ 76 m/px, so a 1000 m circle gets a radius of about 13
        // px. The tile centre's scale is used for every circle on the tile.
        double laa = this.getPixelsPerMeter(tile2boundingBox(aX, aY, aZoom).getCenter().latitude, aZoom);

        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);

        for (Circle circle : circles) {
            Point point = latLng2Tile(circle.centre.latitude, circle.centre.longitude, aZoom);
            // Pixel offset = (fractional tile coordinate − tile index) × 512; for example, x 3.25
            // on tile 3 is 128 px. Centres on other tiles give negative or over-512 offsets, and
            // that is expected.
            canvas.drawCircle((float) (point.x - aX) * TILE_SIZE, (float) (point.y - aY) * TILE_SIZE, (float) (circle.radius / laa), paint);
        }

        Paint lbg = new Paint();
        lbg.setColor(Color.GREEN);
        lbg.setStyle(Paint.Style.FILL);
        // A null or empty area draws no polygon.
        if (localCoverageArea != null && !localCoverageArea.isEmpty()) {
            boolean zeroGoTo = true;
            Path lPath = new Path();
            lPath.reset();
            for (LatLng lAverage : this.localCoverageArea) {
                Point lLaa = latLng2Tile(lAverage.latitude, lAverage.longitude, aZoom);
                float lX = (float) (lLaa.x - aX) * TILE_SIZE;
                float lY = (float) (lLaa.y - aY) * TILE_SIZE;
                // The first vertex starts the contour and the others extend it; a FILL paint
                // closes it back to the start.
                if (zeroGoTo) {
                    lPath.moveTo(lX, lY);
                    zeroGoTo = false;
                } else {
                    lPath.lineTo(lX, lY);
                }

            }
            // Drawn after the circles, so green covers blue wherever they overlap.
            canvas.drawPath(lPath, lbg);
        }

        return this.convertBitmap(bitmap);
    }

    /**
     * Equator circumference scaled by cos(latitude), then divided by the world's width in pixels
     * at this zoom (2^zoom × 512).
     */
    private double getPixelsPerMeter(double aLat, double aZoom) {
        return Math.cos(Math.toRadians(aLat)) * 2 * Math.PI * EARTH_RADIUS / Math.pow(2, aZoom) / TILE_SIZE;
    }

    private Tile convertBitmap(Bitmap aBitmap) {
        ByteArrayOutputStream byteBitmap = new ByteArrayOutputStream();
        // PNG ignores the quality value and keeps alpha, so pixels with nothing drawn stay
        // transparent on the map.
        aBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteBitmap);
        byte[] bitMapData = byteBitmap.toByteArray();
        return new Tile(TILE_SIZE, TILE_SIZE, bitMapData);
    }
}
