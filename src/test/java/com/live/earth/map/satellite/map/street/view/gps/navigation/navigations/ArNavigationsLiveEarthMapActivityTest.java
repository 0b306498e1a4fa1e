/*
 * Robolectric tests for the AR navigation screen, run against ROUTE, a canned Directions reply
 * with one four-step leg. route sets the map key, registers ROUTE for the driving-traffic path and
 * builds the start intent with start and end points, and guided waits until the progress view is
 * gone before a test drives guidance with NavigationView.advance. Its helpers are package-visible,
 * so other tests in this package can call them. The tests check the request path, the camera
 * across pause and resume, the panel's distances and times, each banner's icon and text, the fab's
 * moves with the instruction list and bottom sheet, the camera–map switch and the persisted night
 * mode.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertArrayEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule;
import com.live.earth.map.satellite.map.street.view.gps.navigation.utils.PreviewEarthMapView;
import com.mapbox.services.android.navigation.ui.v5.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.config.AppConfig;
import testsupport.ApiServer;
import testsupport.Await;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ArNavigationsLiveEarthMapActivityTest {

    /** A Directions reply whose one route has four steps: left, right, u-turn, straight. */
    static final String ROUTE = "{\"code\":\"Ok\",\"uuid\":\"r1\",\"waypoints\":[],\"routes\":[{\"distance\":3450,"
            + "\"duration\":90960,\"weight\":1,\"weight_name\":\"routability\",\"legs\":[{\"distance\":3450,"
            + "\"duration\":90960,\"summary\":\"\",\"steps\":["
            + step("High Street", 2500, 86400, "left") + "," + step("Mill Lane", 600, 3900, "right") + ","
            + step("Church Road", 250, 600, "uturn") + "," + step("Quay", 100, 60, "straight") + "]}]}]}";

    /**
     * Each step has one maneuver at a fixed location, one banner whose primary text is the street
     * name, and one voice announcement "Go <modifier> onto <name>", which the banner test reads
     * back.
     */
    private static String step(String name, double metres, double seconds, String modifier) {
        return "{\"name\":\"" + name + "\",\"distance\":" + metres + ",\"duration\":" + seconds
                + ",\"weight\":1,\"mode\":\"driving\",\"maneuver\":{\"location\":[-0.12,51.5],\"type\":\"turn\",\"modifier\":\""
                + modifier + "\"},\"bannerInstructions\":[{\"distanceAlongGeometry\":0,\"primary\":{\"text\":\"" + name
                + "\",\"type\":\"turn\",\"modifier\":\"" + modifier + "\"}}],\"voiceInstructions\":[{\"distanceAlongGeometry\":0,"
                + "\"announcement\":\"Go " + modifier + " onto " + name + "\"}]}";
    }

    /** The screen's start from London to Cambridge, with the directions server giving ROUTE. */
    static Intent route(Class<?> screen) {
        // The key and reply must be set before the screen is built, since the route request goes
        // out while it starts.
        AppConfig.mapBoxConstantKey = "pk.test";
        ApiServer.reply(Map.of("/directions/v5/mapbox/driving-traffic/", ROUTE));
        // The module takes start latitude, start longitude, end latitude and end longitude, and
        // the request path puts each point in longitude,latitude order.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("LocationForwardNavigation", new LocationForwardModule(51.5, -0.12, 52.2, 0.12));
    }

    /** Waits until the screen has the route and guidance has started. */
    static <T extends Activity> T guided(ActivityController<T> controller) throws Exception {
        // The progress view going GONE is the sign that the route has arrived and guidance has
        // begun.
        Await.until("the screen", () -> controller.get().findViewById(R.id.progressEarthMap).getVisibility() == View.GONE);
        return controller.get();
    }

    /** Starts the screen as the navigation fields screen does and waits for guidance. */
    static <T extends Activity> T guided(Class<T> screen) throws Exception {
        // setup() runs the full create, start, resume and visible sequence before waiting.
        return guided(Robolectric.buildActivity(screen, route(screen)).setup());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Per step of ROUTE: its name, its length, and the distance and time left on the leg from there. */
    private static final String[][] PANEL = {
            {"High Street", " 2.50 km", "3.45 km", "1 days 1 h 16 m "},
            {"Mill Lane", " 600.00 m", "950.00 m", "1 h 16 m "},
            {"Church Road", " 250.00 m", "350.00 m", "11 min "}};

    /** Moves along ROUTE and checks that the panel follows each step. */
    static void panelFollowsTheRoute(Activity screen) {
        // Each advance moves guidance one step on. For the first step, the distance left is 2500 +
        // 600 + 250 + 100 = 3450 m, shown as "3.45 km". The time left is 86400 + 3900 + 600 + 60 =
        // 90960 s, which is one day plus 4560 s, or 1 h 16 m. The third step leaves 350 m and 660
        // s, which is 11 min.
        NavigationView navigation = screen.findViewById(R.id.navigationView);
        for (String[] step : PANEL) {
            navigation.advance();
            assertArrayEquals(step, new String[]{text(screen, R.id.tvEarthMapCurrentStepName), text(screen, R.id.tvEarthMapStepDistance),
                    text(screen, R.id.tvEarthMapDistanceLeft), text(screen, R.id.tvEarthMapTimeLeft)});
        }
    }

    /** True once the image view shows the drawable (told apart by its colour). */
    static boolean shows(ImageView view, int drawable) {
        // Any drawable that is not a BitmapDrawable counts as not shown.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixels are compared, so two drawables with the same centre colour cannot
        // be told apart.
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawable);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    /** The preview surface comes up, as Android's would, and starts the camera's preview. */
    private static boolean surfaceShows(FrameLayout preview, Camera camera) {
        // The surface callback is invoked by hand on the first child, which must be a
        // PreviewEarthMapView.
        PreviewEarthMapView surface = (PreviewEarthMapView) preview.getChildAt(0);
        surface.surfaceCreated(surface.getHolder());
        // The preview must be running on the camera and drawing into this surface's holder.
        return shadowOf(camera).isPreviewing() && shadowOf(camera).getPreviewDisplay() == surface.getHolder();
    }

    @Test
    public void asksForTheRouteStartsGuidanceAndShowsTheCameraWhenAllowed() throws Exception {
        // Camera permission is granted before creation, so the screen can open the camera and add
        // its preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Only create() runs at first, so the camera held after creation can be captured before
        // the remaining lifecycle steps.
        ActivityController<ArNavigationsLiveEarthMapActivity> controller =
                Robolectric.buildActivity(ArNavigationsLiveEarthMapActivity.class, route(ArNavigationsLiveEarthMapActivity.class)).create();
        Camera opened = controller.get().getMEarthMapCamera();
        ArNavigationsLiveEarthMapActivity screen = guided(controller.start().postCreate(null).resume().visible());

        // The first request asks for driving-traffic directions with longitude,latitude pairs,
        // start before end.
        assertTrue(ApiServer.requests.get(0).getPath(), ApiServer.requests.get(0).getPath()
                .startsWith("/directions/v5/mapbox/driving-traffic/-0.12,51.5;0.12,52.2?"));
        ((NavigationView) screen.findViewById(R.id.navigationView)).advance();
        assertEquals("High Street", text(screen, R.id.tvEarthMapCurrentStepName));

        // The preview holds exactly one PreviewEarthMapView, and the empty-camera label is hidden.
        FrameLayout preview = screen.findViewById(R.id.cameraEarthMapPreview);
        assertEquals(1, preview.getChildCount());
        assertTrue(preview.getChildAt(0) instanceof PreviewEarthMapView);
        assertEquals(View.GONE, screen.findViewById(R.id.tvEarthMapEmpty).getVisibility());
        // The lifecycle steps after creation must not open a second camera.
        assertSame("one camera, opened once", opened, screen.getMEarthMapCamera());
        assertTrue(surfaceShows(preview, opened));
        // Pausing releases the camera; after resuming there is still only one preview child, and
        // it previews on whatever camera the screen now holds.
        controller.pause();
        assertTrue(shadowOf(opened).isReleased());
        controller.resume();
        assertEquals(1, preview.getChildCount());
        assertTrue(surfaceShows(preview, screen.getMEarthMapCamera()));
    }

    @Test
    public void progressUpdatesThePanelInMetresOrKilometresAndMinutesHoursOrDays() throws Exception {
        panelFollowsTheRoute(guided(ArNavigationsLiveEarthMapActivity.class));
    }

    @Test
    public void bannersShowTheManeuverIconAndVoiceItsTextWhileTheListAndSheetMoveTheFabAndBackLeaves() throws Exception {
        ArNavigationsLiveEarthMapActivity screen = guided(ArNavigationsLiveEarthMapActivity.class);
        NavigationView navigation = screen.findViewById(R.id.navigationView);
        ImageView icon = screen.findViewById(R.id.ivEarthMapNavIcon);
        ImageView small = screen.findViewById(R.id.ivEarthMapGuideSmall);
        // Each advance must show that step's modifier icon in both image views and put the voice
        // announcement in the guide text.
        String[][] steps = {{"left", "High Street"}, {"right", "Mill Lane"}, {"uturn", "Church Road"}, {"straight", "Quay"}};
        int[] icons = {R.drawable.left_arow, R.drawable.right_arrow, R.drawable.uturn, R.drawable.straight};
        for (int i = 0; i < steps.length; i++) {
            navigation.advance();
            int expected = icons[i];
            // The icons may be set after advance returns, so wait for them.
            Await.until("the screen", () -> shows(icon, expected) && shows(small, expected));
            assertEquals("Go " + steps[i][0] + " onto " + steps[i][1], text(screen, R.id.tvEarthMapGuide));
        }

        FloatingActionButton fab = screen.findViewById(R.id.fabEarthMapToggleNightMode);
        // Opening the instruction list from the summary sheet hides the fab.
        navigation.findViewById(R.id.summaryBottomSheet).performClick();
        assertTrue("the instruction list hides the fab", fab.isOrWillBeHidden());
        // The first back press closes the list and brings the fab back without finishing the
        // screen.
        screen.onBackPressed();
        assertTrue("back closes the list first", fab.isOrWillBeShown() && !screen.isFinishing());
        // Hiding the sheet hides the fab again, and the spacer stays anchored to the recenter
        // button.
        BottomSheetBehavior.from(navigation.findViewById(R.id.summaryBottomSheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        Screens.idle();
        assertTrue(fab.isOrWillBeHidden());
        View spacer = screen.findViewById(R.id.spacer);
        assertEquals(R.id.recenterBtn, ((CoordinatorLayout.LayoutParams) spacer.getLayoutParams()).getAnchorId());
        // With the list already closed, back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchSwapsCameraAndMapAndTheFabTogglesNightModeUntilTheScreenCloses() throws Exception {
        ActivityController<ArNavigationsLiveEarthMapActivity> controller = Robolectric.buildActivity(
                ArNavigationsLiveEarthMapActivity.class, route(ArNavigationsLiveEarthMapActivity.class)).setup();
        ArNavigationsLiveEarthMapActivity screen = guided(controller);
        View map = screen.findViewById(R.id.navigationView);
        View camera = screen.findViewById(R.id.cameraEarthMapLayout);
        ImageView switchIcon = screen.findViewById(R.id.ivEarthMapSwitch);
        // A height of 1 marks a view as collapsed, and the map and camera views swap each tap: the
        // second tap leaves the map at 1 and the camera at MATCH_PARENT, with the map icon and the
        // colorbg background.
        int[] heights = {MATCH_PARENT, 1, MATCH_PARENT};
        int[] icons = {R.drawable.cam_icon, R.drawable.ic_gps_map_icon, R.drawable.cam_icon};
        int[] textBackgrounds = {R.color.colorbg2, R.color.colorbg, R.color.colorbg2};
        for (int i = 0; i < heights.length; i++) {
            screen.findViewById(R.id.cvEarthMapSwitch).performClick();
            int icon = icons[i];
            // The switch icon may change after the click returns, so wait for it before checking
            // the heights.
            Await.until("the screen", () -> shows(switchIcon, icon));
            assertEquals(heights[i], map.getLayoutParams().height);
            assertEquals(heights[i] == 1 ? MATCH_PARENT : 1, camera.getLayoutParams().height);
            assertEquals(screen.getColor(textBackgrounds[i]),
                    ((ColorDrawable) screen.findViewById(R.id.mainEarthMaptextLayout).getBackground()).getColor());
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // The fab stores MODE_NIGHT_YES under NIGHT_MODE and recreates the screen, so
        // controller.get() then holds a new instance.
        screen.findViewById(R.id.fabEarthMapToggleNightMode).performClick();
        // Idling lets the recreation run before the checks.
        Screens.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("NIGHT_MODE", 0));
        assertTrue("recreated in night mode", controller.get() != screen && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        // Back goes to the recreated instance, since the first one was replaced.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // After the screen closes, NIGHT_MODE reads MODE_NIGHT_AUTO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO, prefs.getInt("NIGHT_MODE", 0));
    }
}
