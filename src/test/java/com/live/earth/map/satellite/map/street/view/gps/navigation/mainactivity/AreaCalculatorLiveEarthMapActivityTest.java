/*
 * Exercises the area tool on a stubbed Mapbox map. Each map click adds a titled marker and a point
 * to a single polygon, and the polygon's area is shown in a text view. A dialog switches the
 * area's unit, clear resets everything, and the search bar geocodes a typed place through
 * GeocoderShadow. Every test opens a fresh screen with the user placed in London and the default
 * locale set to US. The locale gives the shown number a dot decimal that Double.parseDouble can
 * read.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.MapScreens.assertAt;
import static testsupport.MapScreens.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import app.dialog.UnitSelectDialog;
import testsupport.GeocoderShadow;
import testsupport.MapScreens;
import testsupport.Screens;

/** The area tool: a polygon of tapped points, its area in four units, clear and place search. */
@RunWith(RobolectricTestRunner.class)
public class AreaCalculatorLiveEarthMapActivityTest {

    /** A right triangle of 0.01° sides at 10°N: half of 1111.95 m by 1095.05 m, about 608,830 m². */
    private static final double TRIANGLE_M2 = 608_830;

    /**
     * Set up again before each test by open.
     */
    private AreaCalculatorLiveEarthMapActivity screen;
    private MapboxMap map;

    @Before
    public void open() {
        Locale.setDefault(Locale.US);
        // Places the device at 51.5, -0.12, where the first marker is expected to sit.
        MapScreens.userInLondon();
        screen = Screens.start(AreaCalculatorLiveEarthMapActivity.class, new Intent());
        map = MapScreens.map(screen);
    }

    /**
     * Three clicks at 10°N form legs of 0.01° in longitude and in latitude: the triangle that
     * TRIANGLE_M2 describes.
     */
    private void drawTriangle() {
        map.performMapClick(new LatLng(10.0, 10.0));
        map.performMapClick(new LatLng(10.0, 10.01));
        map.performMapClick(new LatLng(10.01, 10.0));
    }

    private String area() {
        return ((TextView) screen.findViewById(R.id.tvAreaValue)).getText().toString();
    }

    /** The shown number (two decimals), checked against the expected one to within a thousandth. */
    private void assertArea(double expected, String unit) {
        // The text reads "<number> <unit>", split on the single space between them.
        String[] shown = area().split(" ");
        assertEquals(unit, shown[1]);
        // The tolerance is a thousandth of the expected value plus half a hundredth for
        // two-decimal rounding. For km², the expected value is 0.60883 and the tolerance about
        // 0.0056, so a shown "0.61" passes.
        assertEquals(expected, Double.parseDouble(shown[0]), expected / 1000 + 0.005);
    }

    @Test
    public void tappingThreePointsDrawsThePolygonAndShowsItsArea() {
        // The tool opens on the streets style, not the satellite one.
        assertEquals("mapbox://styles/mapbox/streets-v11", map.getStyle().getUri());
        assertAt(51.5, -0.12, map.getMarkers().get(0).getPosition());
        drawTriangle();

        // All taps share one polygon, and each tap also adds its own marker.
        assertEquals(1, map.getPolygons().size());
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        assertEquals(3, map.getMarkers().size());
        // The third marker is titled with its latitude and longitude printed as doubles, so 10.0
        // keeps its ".0".
        assertEquals("10.01, 10.0", map.getMarkers().get(2).getTitle());
        assertArea(TRIANGLE_M2, "m²");
    }

    @Test
    public void aStyleCardTapBeforeTheMapArrivesIsSafe() {
        // This screen gets a style tap at once, before its map is ready. The tap must not throw
        // and must leave the streets style in place.
        AreaCalculatorLiveEarthMapActivity early = Screens.start(AreaCalculatorLiveEarthMapActivity.class, new Intent());
        tap(early, R.id.t2);
        assertEquals("mapbox://styles/mapbox/streets-v11", MapScreens.map(early).getStyle().getUri());
    }

    @Test
    public void theUnitPickerSwitchesTheShownValue() {
        drawTriangle();
        int[] choices = {R.id.km, R.id.mi, R.id.feet, R.id.meter};
        String[] units = {"km²", "mi²", "feet²", "m²"};
        // Each expected value is the square-metre area divided by the square metres in one unit.
        // For miles, 608,830 / 2,589,988 ≈ 0.2351.
        double[] values = {TRIANGLE_M2 / 1e6, TRIANGLE_M2 / 2.5899881102853E06, TRIANGLE_M2 / 0.092903, TRIANGLE_M2};
        for (int i = 0; i < choices.length; i++) {
            // The dialog is reopened each round, because choosing a unit closes it.
            tap(screen, R.id.setting);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UnitSelectDialog);
            dialog.findViewById(choices[i]).performClick();
            assertFalse(dialog.isShowing());
            assertArea(values[i], units[i]);
        }
    }

    @Test
    public void clearWithNoPointsAsksForOneAndWithPointsStartsAgain() {
        // With no points, clear only shows a toast.
        tap(screen, R.id.clearBtn);
        assertEquals("Add marker first", ShadowToast.getTextOfLatestToast());

        drawTriangle();
        tap(screen, R.id.clearBtn);
        // After clear, the area reads zero with two decimals, and the polygon and markers are
        // gone.
        assertEquals("0.00 m²", area());
        assertTrue(map.getPolygons().isEmpty());
        assertTrue(map.getMarkers().isEmpty());
        map.performMapClick(new LatLng(10.0, 10.0));
        // A tap after clear starts a new polygon from a single point.
        assertEquals(1, map.getPolygons().get(0).getPoints().size());
    }

    @Test
    public void addressSearchMovesTheMarkerToTheGeocodedPlace() {
        View bar = screen.findViewById(R.id.secondBar);
        tap(screen, R.id.icShowSearch);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Searching with an empty field only shows a toast.
        tap(screen, R.id.icSearch);
        assertEquals("Please Enter Destination Location!", ShadowToast.getTextOfLatestToast());

        GeocoderShadow.addresses = List.of(MapScreens.address("Place du Colisée, Rome", 41.8902, 12.4922));
        EditText field = screen.findViewById(R.id.etTwo);
        // The spaces around the query are trimmed, both in the marker title and in the field.
        field.setText("  Colosseum ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The geocoded marker appears only after posted work has run.
        Screens.idle();
        assertEquals(1, map.getMarkers().size());
        assertAt(41.8902, 12.4922, map.getMarkers().get(0).getPosition());
        assertEquals("Colosseum", map.getMarkers().get(0).getTitle());
        assertEquals("Colosseum", field.getText().toString());

        tap(screen, R.id.icShowSearch);
        assertEquals(View.GONE, bar.getVisibility());
        tap(screen, R.id.cvlocation);
        assertAt(51.5, -0.12, map.getMarkers().get(0).getPosition());
        assertEquals("London", field.getText().toString());

        // The 3D button tilts the camera to 60°.
        tap(screen, R.id.d2);
        assertEquals(60, map.getCameraPosition().tilt, 0);
        View styles = screen.findViewById(R.id.bottomLayout);
        // Each tap on this card toggles the style panel, which starts visible.
        tap(screen, R.id.cvType);
        assertEquals(View.GONE, styles.getVisibility());
        tap(screen, R.id.cvType);
        assertEquals(View.VISIBLE, styles.getVisibility());
        tap(screen, R.id.t4);
        assertEquals("mapbox://styles/mapbox/light-v10", map.getStyle().getUri());
        // Back goes to the tools landing screen.
        screen.onBackPressed();
        assertEquals(ToolsMainLandingActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }
}
