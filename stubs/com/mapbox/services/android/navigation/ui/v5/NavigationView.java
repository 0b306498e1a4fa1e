package com.mapbox.services.android.navigation.ui.v5;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteLegProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteStepProgress;

import java.util.List;

/**
 * Stand-in for the Mapbox Navigation UI's NavigationView (a map renderer and turn-by-turn host, not
 * served): it draws no map and reads no location. Its parts that screens anchor to are empty views
 * (summaryBottomSheet, a hideable bottom sheet whose tap shows or hides the instruction list;
 * recenterBtn; cancelBtn, which cancels). A started route's steps reach the listeners one at a
 * time, as advance() is called.
 */
public class NavigationView extends CoordinatorLayout {
    private final BottomSheetBehavior<View> summaryBehavior = new BottomSheetBehavior<>();
    private NavigationViewOptions options;
    private int step;
    private boolean instructionListShown;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams summaryParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        summaryBehavior.setHideable(true);
        summaryParams.setBehavior(summaryBehavior);
        addView(part("summaryBottomSheet", view -> showInstructionList(!instructionListShown)), summaryParams);
        addView(part("recenterBtn", null));
        addView(part("cancelBtn", view -> {
            if (options != null && options.navigationListener != null) {
                options.navigationListener.onCancelNavigation();
            }
        }));
    }

    private View part(String idName, OnClickListener onClick) {
        View view = new View(getContext());
        view.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        view.setOnClickListener(onClick);
        return view;
    }

    /** Reports ready, not yet navigating, once the current message is done, as a loaded map would. */
    public void initialize(OnNavigationReadyCallback callback, CameraPosition initialMapCameraPosition) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onNavigationReady(false));
    }

    public void startNavigation(NavigationViewOptions options) {
        this.options = options;
        step = -1;
        if (options.bottomSheetCallback != null) {
            summaryBehavior.addBottomSheetCallback(options.bottomSheetCallback);
        }
        if (options.navigationListener != null) {
            options.navigationListener.onNavigationRunning();
        }
    }

    /**
     * Moves to the next step of the route's first leg as if its maneuver point had been reached
     * (tests call this): the progress there, then the step's banner and voice instructions, go to
     * the listeners. Past the last step, navigation finishes.
     */
    public void advance() {
        List<LegStep> steps = options.directionsRoute.legs().get(0).steps();
        if (++step >= steps.size()) {
            if (options.navigationListener != null) {
                options.navigationListener.onNavigationFinished();
            }
            return;
        }
        LegStep current = steps.get(step);
        if (options.progressChangeListener != null) {
            double distanceRemaining = 0;
            double durationRemaining = 0;
            for (LegStep next : steps.subList(step, steps.size())) {
                distanceRemaining += next.distance();
                durationRemaining += next.duration();
            }
            Point maneuver = current.maneuver().location();
            Location location = new Location("route");
            location.setLatitude(maneuver.latitude());
            location.setLongitude(maneuver.longitude());
            RouteStepProgress stepProgress = new RouteStepProgress(current.distance(), current.duration());
            options.progressChangeListener.onProgressChange(location,
                    new RouteProgress(new RouteLegProgress(current, stepProgress, distanceRemaining, durationRemaining)));
        }
        if (options.bannerInstructionsListener != null && current.bannerInstructions() != null) {
            for (BannerInstructions banner : current.bannerInstructions()) {
                options.bannerInstructionsListener.willDisplay(banner);
            }
        }
        if (options.speechAnnouncementListener != null && current.voiceInstructions() != null) {
            for (VoiceInstructions voice : current.voiceInstructions()) {
                options.speechAnnouncementListener.willVoice(new SpeechAnnouncement(voice.announcement()));
            }
        }
    }

    /** Closes the instruction list if it is shown; false when there was nothing to close. */
    public boolean onBackPressed() {
        if (!instructionListShown) {
            return false;
        }
        showInstructionList(false);
        return true;
    }

    private void showInstructionList(boolean shown) {
        instructionListShown = shown;
        if (options != null && options.instructionListListener != null) {
            options.instructionListListener.onInstructionListVisibilityChanged(shown);
        }
    }

    // Lifecycle calls the screens forward; with no map or location there is nothing to do.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
