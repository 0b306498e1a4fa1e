/*
 * Checks that the heat map screen loads a temperature weather-map URL into its WebView. The URL is
 * built from the "heatmap.base.url" property and the AppConfig point. The test also checks that
 * the screen's WebViewClient shows the progress view while a page loads and hides it when loading
 * finishes.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import testsupport.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HeatMapLiveEarthMapActivityTest {

    @Test
    public void loadsTheTemperatureMapAtTheCurrentPointAndHidesProgressWhenLoaded() {
        // Set before the activity is built, so the loaded URL starts with the test server address.
        System.setProperty("heatmap.base.url", ApiServer.url());
        AppConfig.earthMapLatitude = 51.5;
        AppConfig.earthMapLongitude = -0.12;
        HeatMapLiveEarthMapActivity activity = Robolectric.buildActivity(HeatMapLiveEarthMapActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        View progress = activity.findViewById(R.id.pb);

        // The point appears as lat=51.5 and lon=-0.12, with a fixed zoom of 20.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ApiServer.url() + "weathermap?basemap=map&cities=true&layer=temperature&lat=51.5&lon=-0.12&zoom=20", url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the page callbacks are invoked by hand.
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
