/*
 * Checks that each item in the main screen's four grids opens the screen listed for it, and that
 * Back from that screen returns to the main screen. The first test walks every cell of OPENS. For
 * each cell it starts a fresh MainActivity, taps the matching RecyclerView row, and reads the
 * intent the main screen sent. A null cell stands for the AR item, which shows ArPurchaseDialog
 * while unpaid. The second test marks each AR product as owned in "PurchasePrefs" and checks that
 * the same row then opens AR navigation.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities.OneStreetViewLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities.StreetViewCatagoryLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.fm.AllFmCountriesActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.AstronomyPictureLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.InternationalSpaceStationLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.ZenbeVoPhotosLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.NavigationFieldsLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.RouteFinderFieldsLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.worldwind.PathsPolygonsLabelsLiveEarthMapMapMapMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ArPurchaseDialog;
import testsupport.Screens;

/** Main's four grids: each item opens its screen (no interstitial is loaded, so it goes straight on). */
@RunWith(RobolectricTestRunner.class)
public class MainGridsTest {

    /**
     * Index i here belongs with OPENS[i], so the order of the two arrays must stay in step.
     */
    private static final int[] GRIDS = {R.id.recyclerView1, R.id.recyclerView2, R.id.recyclerView3, R.id.recyclerView4};

    /**
     * Row r of grid g is expected to start OPENS[g][r], and the length of each inner array sets
     * how many rows are tapped. The null at grid 2, row 2 marks the AR item, which opens a
     * purchase dialog instead of a screen.
     */
    private static final Class<?>[][] OPENS = {
            {MyLocationLiveEarthMapActivity.class, LiveEarthMapActivity.class, PathsPolygonsLabelsLiveEarthMapMapMapMapActivity.class},
            {NavigationFieldsLiveEarthMapActivity.class, RouteFinderFieldsLiveEarthMapActivity.class, null, ToolsMainLandingActivity.class},
            {StreetViewCatagoryLiveEarthMapActivity.class, OneStreetViewLiveEarthMapActivity.class, AllFmCountriesActivity.class},
            {AstronomyPictureLiveEarthMapActivity.class, InternationalSpaceStationLiveEarthMapActivity.class,
                    ZenbeVoPhotosLiveEarthMapActivity.class, OneStreetViewLiveEarthMapActivity.class}};

    @Test
    public void eachGridItemOpensItsScreenWhoseBackReturnsToMain() throws Exception {
        for (int grid = 0; grid < GRIDS.length; grid++) {
            for (int row = 0; row < OPENS[grid].length; row++) {
                // A new main screen is started for each tap, because a tap that opens a screen
                // also finishes the main screen, as checked below.
                MainActivity main = Screens.start(MainActivity.class, new Intent());
                Screens.tapRow(main.findViewById(GRIDS[grid]), row);
                Intent opened = Screens.next(main);
                // For the null cell, no target is checked and the back step is skipped; only the
                // purchase dialog is checked.
                if (OPENS[grid][row] == null) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    assertTrue("AR unpaid shows the purchase offer", dialog instanceof ArPurchaseDialog && dialog.isShowing());
                    continue;
                }
                // The message counts grids from 1 and rows from 0, so "grid 2 row 1" means
                // GRIDS[1], row index 1.
                String where = "grid " + (grid + 1) + " row " + row;
                assertEquals(where, OPENS[grid][row].getName(), opened.getComponent().getClassName());
                assertTrue(where, main.isFinishing());

                // The target screen is started with the exact intent it was sent, so it sees the
                // same extras as in the app.
                Activity screen = Screens.start(OPENS[grid][row].asSubclass(Activity.class), opened);
                screen.onBackPressed();
                Intent back = Screens.next(screen);
                assertEquals(where + " back", MainActivity.class.getName(), back.getComponent().getClassName());
            }
        }
    }

    @Test
    public void arItemOpensArNavigationOnceArIsBought() {
        // Both product keys must unlock the AR item on their own.
        for (String product : new String[] {"purchas_ar", "purchas_ads_and_ar"}) {
            // clear() removes the key set in the previous pass, so each pass has only one product
            // owned. commit() writes the change before the main screen starts and reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE)
                    .edit().clear().putBoolean(product, true).commit();
            MainActivity main = Screens.start(MainActivity.class, new Intent());
            // Row 2 of the second grid is the AR item that appears as null in OPENS.
            Screens.tapRow(main.findViewById(R.id.recyclerView2), 2);
            Intent opened = Screens.next(main);
            assertEquals(product, NavigationFieldsLiveEarthMapActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(product, "ar", opened.getStringExtra("Navigation"));
        }
    }
}
