package app.config

import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/*
 * A spherical geometry utilities library designed to perform computations related to areas.
 */
object SphericalGeometry {
    // The mean radius of the Earth, in meters.
    const val EARTH_RADIUS = 6371009.0

    /**
     * Returns the area of a closed path on Earth.
     *
     * @param path A closed path.
     * @return The path's area in square meters.
     */
    fun computeArea(path: List<LatLng>): Double {
        // The sign follows the winding direction, so abs makes the area independent of point
        // order.
        return abs(computeSignedArea(path, EARTH_RADIUS))
    }

    /**
     * Returns the signed area of a closed path on a sphere of given radius.
     * The computed area uses the same units as the radius squared.
     */
    fun computeSignedArea(path: List<LatLng>, radius: Double): Double {
        val size = path.size
        // Fewer than three points enclose no area.
        if (size < 3) {
            return 0.0
        }
        var total = 0.0
        // Starting from the last point closes the path, so the first point need not be repeated at
        // the end.
        val prev = path[size - 1]
        // tan of half the colatitude: 1 at the equator, 0 at the North Pole.
        var prevTanLat = tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2)
        var prevLng = Math.toRadians(prev.longitude)
        // For each edge, accumulate the signed area of the triangle formed by the North Pole
        // and that edge ("polar triangle").
        for (point in path) {
            val tanLat = tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2)
            val lng = Math.toRadians(point.longitude)
            total += polarTriangleArea(tanLat, lng, prevTanLat, prevLng)
            prevTanLat = tanLat
            prevLng = lng
        }
        // The sum is in steradians on a unit sphere; multiplying by radius squared gives area in
        // radius units squared.
        return total * (radius * radius)
    }

    /**
     * Returns the signed area of a triangle which has North Pole as a vertex.
     * The arguments named "tan" are tan((pi/2 - latitude)/2).
     */
    private fun polarTriangleArea(tan1: Double, lng1: Double, tan2: Double, lng2: Double): Double {
        val deltaLng = lng1 - lng2
        val t = tan1 * tan2
        // Example: equator points at longitudes 90° and 0° give t = 1 and 2·atan2(1, 1) = π/2, one
        // eighth of the sphere.
        return 2 * atan2(t * sin(deltaLng), 1 + t * cos(deltaLng))
    }
}
