/*
 * Checks SphericalGeometry.computeArea on a spherical triangle covering one eighth of the sphere,
 * given in both vertex orders, and on lists too short to enclose any area.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SphericalGeometryTest {

    @Test
    public void areaOfAnEighthOfTheEarthAndOfTooFewPoints() {
        List<LatLng> octant = Arrays.asList(new LatLng(0, 0), new LatLng(0, 90), new LatLng(90, 0));
        // A sphere's surface is 4πR², so one octant is 4πR²/8 = πR²/2; the delta of 1 absorbs
        // floating-point error at this magnitude.
        double expected = Math.PI / 2 * SphericalGeometry.EARTH_RADIUS * SphericalGeometry.EARTH_RADIUS;

        assertEquals(expected, SphericalGeometry.INSTANCE.computeArea(octant), 1);
        // The same triangle wound the other way must give the same positive area, not its
        // negative.
        List<LatLng> reversed = Arrays.asList(octant.get(2), octant.get(1), octant.get(0));
        assertEquals(expected, SphericalGeometry.INSTANCE.computeArea(reversed), 1);
        // Two points, and then none, enclose no area, so the result must be exactly 0.
        assertEquals(0.0, SphericalGeometry.INSTANCE.computeArea(octant.subList(0, 2)), 0);
        assertEquals(0.0, SphericalGeometry.INSTANCE.computeArea(Collections.emptyList()), 0);
    }
}
