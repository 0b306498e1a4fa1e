/*
 * Tests the five-day weather screen against ApiServer, which serves a made-up forecast for London
 * or, after a search, Paris. Each test starts the screen with a point and waits for its list to
 * show fifteen texts; the checks cover the request's coordinates, the header, Celsius and
 * Fahrenheit figures, the icon fetched from the server, a unit choice kept for the next screen,
 * and a place picked through the Mapbox search screen.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import testsupport.ApiServer;
import testsupport.Await;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastActivityTest {

    /** Five days of three-hourly entries from Monday 1 January 2024; each day is a degree warmer than the last. */
    private static String forecast(double kelvin) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            // Eight three-hour entries a day over 40 entries give five days: entry i falls on day
            // i / 8 + 1 at hour i % 8 * 3, so entry 9 is 2 January at 03:00.
            int day = i / 8;
            // Each day's minimum is ten below its maximum; with 300.15 K the first day reads 27℃
            // and 17℃.
            list.append(i == 0 ? "" : ",").append(String.format("{\"dt_txt\":\"2024-01-0%d %02d:00:00\",\"main\":{\"temp_max\":%s,"
                    + "\"temp_min\":%s,\"humidity\":60},\"weather\":[{\"icon\":\"10d\",\"description\":\"light rain\"}],\"wind\":{\"speed\":3.2}}",
                    day + 1, i % 8 * 3, kelvin + day, kelvin - 10 + day));
        }
        return "{\"cod\":\"200\",\"cnt\":40,\"list\":[" + list + "]}";
    }

    @Before
    public void london() {
        // ApiServer.url() starts the server and points every base-url setting at it; icons are
        // sent there too under img/w/.
        System.setProperty("weather.icon.url", ApiServer.url() + "img/w/");
        AppConfig.weatherEarthMapAddress = "London, UK";
        AppConfig.mapBoxConstantKey = "pk.test";
        ApiServer.reply(Map.of("/2.5/forecast", forecast(300.15)));
    }

    private static WeatherForecastActivity showLondon() throws Exception {
        WeatherForecastActivity screen = Screens.start(WeatherForecastActivity.class,
                new Intent().putExtra("weather", Point.fromLngLat(-0.12, 51.5)));
        // Fifteen texts mean all five rows, each a day name, maximum and minimum.
        Await.until("the screen", () -> rows(screen).size() == 15);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the five-day list, laid out on a phone-sized screen. */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_forecast);
        // A RecyclerView creates no child rows until it is measured and laid out; 1080 by 2000
        // fits all five.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return Screens.texts(list);
    }

    @Test
    public void showsThePointsForecastWithItsAddressIconTimeAndFiveDaysAndBackLeaves() throws Exception {
        WeatherForecastActivity screen = showLondon();

        // The Point was built as lng -0.12, lat 51.5, and the request sends lat first.
        assertTrue(ApiServer.requests.get(0).getPath().startsWith("/2.5/forecast?lat=51.5&lon=-0.12&appid="));
        assertEquals("London, UK", text(screen, R.id.txtTopAddressForcast));
        assertEquals("light rain", text(screen, R.id.txtWeatherTagLineForcast));
        assertEquals("27℃", text(screen, R.id.txtTempForcast));
        assertTrue(text(screen, R.id.txtTimeForcast).matches("\\d{1,2}:\\d\\d [AP]M"));
        // The header date is today's, not the first forecast date.
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy").format(new Date()), text(screen, R.id.txtDateForcast));
        assertEquals(List.of("Mon", "27℃", "17℃", "Tue", "28℃", "18℃", "Wed", "29℃", "19℃", "Thu", "30℃", "20℃", "Fri", "31℃", "21℃"),
                rows(screen));
        // The icon code 10d from the reply becomes the file name fetched from the server.
        Await.until("the screen", () -> ApiServer.requests.stream().anyMatch(request -> request.getPath().equals("/img/w/10d.png")));

        screen.findViewById(R.id.imgBackArrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fahrenheitIsStoredFetchedAgainAndShownConverted() throws Exception {
        WeatherForecastActivity screen = showLondon();
        screen.findViewById(R.id.btnF).performClick();
        // 27℃ is 27 × 9 / 5 + 32 = 80.6°F, and 17℃ gives 62.6°F.
        Await.until("the screen", () -> text(screen, R.id.txtTempForcast).equals("80.6°F"));
        assertEquals(List.of("Mon", "80.6°F", "62.6°F"), rows(screen).subList(0, 3));
        // Two forecast requests: switching unit fetches the forecast again.
        assertEquals(2, ApiServer.requests.stream().filter(request -> request.getPath().startsWith("/2.5/forecast")).count());

        WeatherForecastActivity again = showLondon();
        // A fresh screen starts with Fahrenheit already checked, so the choice is kept between
        // screens.
        assertTrue(((RadioButton) again.findViewById(R.id.btnF)).isChecked());
        assertEquals("80.6°F", text(again, R.id.txtTempForcast));
    }

    @Test
    public void aPlacePickedBySearchBecomesTheAddressAndItsForecastIsShown() throws Exception {
        WeatherForecastActivity screen = showLondon();
        screen.findViewById(R.id.imgSearchWeatherForcast).performClick();
        Intent search = Screens.next(screen);

        // reply() clears the request list and swaps the whole dispatcher, so the forecast is given
        // again, now colder, beside the geocoding answer.
        ApiServer.reply(Map.of("/2.5/forecast", forecast(280.15), "/geocoding/v5/mapbox.places/Paris.json",
                "{\"type\":\"FeatureCollection\",\"query\":[\"paris\"],\"attribution\":\"test\",\"features\":[{\"type\":\"Feature\","
                        + "\"id\":\"place.1\",\"text\":\"Paris\",\"place_name\":\"Paris, France\",\"center\":[2.35,48.85],"
                        + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[2.35,48.85]},\"properties\":{}}]}"));
        PlaceAutocompleteActivity places = Screens.start(PlaceAutocompleteActivity.class, search);
        // The search screen's form holds the text box first and the result list second.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Paris");
        ListView found = (ListView) form.getChildAt(1);
        Await.until("the screen", () -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        // Hands the search's result back to the weather screen as if it had returned from it.
        shadowOf(screen).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        // 280.15 K is 7℃, so this shows the new place's forecast arrived.
        Await.until("the screen", () -> text(screen, R.id.txtTempForcast).equals("7℃"));
        assertEquals("Paris, France", text(screen, R.id.txtTopAddressForcast));
        // The new request uses Paris's center, 48.85 and 2.35.
        assertTrue(ApiServer.requests.stream().anyMatch(request -> request.getPath().startsWith("/2.5/forecast?lat=48.85&lon=2.35&appid=")));
    }
}
