/*
 * Exercises the Retrofit interfaces and client factories for the weather forecast, astronomy
 * picture, ISS position, Mars rover photos, satellites overhead, radio stations and country facts
 * against canned JSON served by ApiServer. Each test registers one reply and makes one synchronous
 * execute() call. It then checks the request path and query the interface built and the fields
 * Gson mapped into the model classes. The weather test builds its own Retrofit on ApiServer.url();
 * the others go through the app's client factories, and their path asserts show those calls land
 * on the local server.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.astronomy.AstronomyApi;
import app.astronomy.AstronomyClient;
import app.astronomy.AstronomyModel;
import app.satellite.SatelliteApi;
import app.satellite.SatelliteClient;
import app.station.api.StationApi;
import app.station.api.StationClient;
import app.station.model.StationDetails;
import app.weather.WeatherService;
import app.weather.model.ForecastItem;
import country.CountryApi;
import country.CountryInfo;
import country.CountryRetrofitClient;
import iss.IssApi;
import iss.IssResponse;
import iss.IssRetrofitClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import satellite.SatelliteEntry;
import satellite.SatelliteResponse;
import testsupport.ApiServer;
import zenbevo.MarsPhoto;
import zenbevo.MarsRetrofitClient;
import zenbevo.MarsRoverApi;

/** Each outside service through the app's own client and interface, against local replies. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {

    /**
     * Robolectric's application, passed to the client factories that take a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weatherForecastIsParsed() throws Exception {
        // The asserted request path below begins with this key; the body holds a single forecast
        // entry.
        ApiServer.reply(Map.of("/2.5/forecast", "{\"cod\":\"200\",\"list\":[{\"dt_txt\":\"2026-12-16 12:00:00\","
                + "\"main\":{\"temp_max\":281.5,\"temp_min\":275.1,\"humidity\":80},"
                + "\"weather\":[{\"icon\":\"10d\",\"description\":\"light rain\"}],\"wind\":{\"speed\":4.2}}]}"));
        // Built by hand with the Gson converter, so only the WeatherService annotations and the
        // forecast model are exercised here, not a client factory.
        WeatherService service = new Retrofit.Builder().baseUrl(ApiServer.url())
                .addConverterFactory(GsonConverterFactory.create()).build().create(WeatherService.class);

        ForecastItem item = service.getWeatherForecast("51.5", "-0.1", "key").execute().body().getList().get(0);

        // Retrofit appends @Query parameters in the order the method declares them, which gives
        // lat, lon, appid here.
        assertEquals("/2.5/forecast?lat=51.5&lon=-0.1&appid=key", ApiServer.requests.get(0).getPath());
        assertEquals("2026-12-16 12:00:00", item.getDtTxt());
        assertEquals(281.5, item.getMain().getTempMax(), 0);
        assertEquals(275.1, item.getMain().getTempMin(), 0);
        // getHumidity() returns a boxed number; the cast selects assertEquals(long, long) instead
        // of an ambiguous overload.
        assertEquals(80, (int) item.getMain().getHumidity());
        assertEquals("10d", item.getWeather().get(0).getIcon());
        assertEquals("light rain", item.getWeather().get(0).getDescription());
        assertEquals(4.2, item.getWind().getSpeed(), 0);
    }

    @Test
    public void astronomyPictureOfTheDay() throws Exception {
        ApiServer.reply(Map.of("/planetary/apod/", "{\"url\":\"https://example.org/a.jpg\",\"explanation\":\"A nebula.\"}"));

        // The date string is passed as given and appears unchanged in the query below.
        AstronomyModel model = AstronomyClient.getRetrofitAstronomy(context).create(AstronomyApi.class)
                .getAstronomy("key", "2026-12-16").execute().body();

        assertEquals("/planetary/apod/?api_key=key&date=2026-12-16", ApiServer.requests.get(0).getPath());
        assertEquals("https://example.org/a.jpg", model.getUrl());
        assertEquals("A nebula.", model.getExplanation());
    }

    @Test
    public void issPosition() throws Exception {
        // The reply gives latitude and longitude as JSON strings, and the model keeps them as
        // strings, as the asserts show.
        ApiServer.reply(Map.of("/iss-now.json", "{\"message\":\"success\",\"timestamp\":1,"
                + "\"iss_position\":{\"latitude\":\"-12.5\",\"longitude\":\"101.25\"}}"));

        IssResponse response = IssRetrofitClient.getRetrofitInstanceInternationalSpace(context)
                .create(IssApi.class).getInternationalSpace().execute().body();

        assertEquals("-12.5", response.getIssPosition().getLatitude());
        assertEquals("101.25", response.getIssPosition().getLongitude());
    }

    @Test
    public void marsRoverPhotosOfADate() throws Exception {
        // The second photo leaves out camera and rover; parsing the list must still succeed with
        // both entries.
        ApiServer.reply(Map.of("/mars-photos/api/v1/rovers/curiosity/photos", "{\"photos\":["
                + "{\"id\":1,\"img_src\":\"https://example.org/1.jpg\",\"earth_date\":\"2026-12-13\",\"camera\":{},\"rover\":{}},"
                + "{\"id\":2,\"img_src\":\"https://example.org/2.jpg\",\"earth_date\":\"2026-12-13\"}]}"));

        List<MarsPhoto> photos = MarsRetrofitClient.getRetrofitMarsRoverPhotos(context).create(MarsRoverApi.class)
                .getMarsRoverPhotos("key", "2026-12-13").execute().body().getPhotos();

        // The rover name is fixed in the interface's path; only the key and the earth date come
        // from the call.
        assertEquals("/mars-photos/api/v1/rovers/curiosity/photos?api_key=key&earth_date=2026-12-13",
                ApiServer.requests.get(0).getPath());
        assertEquals(2, photos.size());
        assertEquals("https://example.org/2.jpg", photos.get(1).getImgSrc());
        assertEquals("2026-12-13", photos.get(0).getEarthDate());
    }

    @Test
    public void satellitesAboveAPoint() throws Exception {
        // One satellite in the "above" array; the info block is present but not checked.
        ApiServer.reply(Map.of("/satellite/above/", "{\"info\":{\"category\":\"Amateur\",\"satcount\":1},"
                + "\"above\":[{\"satid\":7530,\"satname\":\"OSCAR 7\",\"satlat\":40.1,\"satlng\":-3.2,\"satalt\":1450.5}]}"));

        SatelliteResponse response = new SatelliteClient().getRetrofit().create(SatelliteApi.class)
                .getSatellitesToFind(40.0, -3.0, 18, "key").execute().body();

        // Latitude and longitude become path segments as doubles ("40.0"), followed by the
        // segments 0 and 90, which the call does not pass, and then the third argument, 18.
        assertEquals("/satellite/above/40.0/-3.0/0/90/18?apiKey=key", ApiServer.requests.get(0).getPath());
        SatelliteEntry first = response.getAbove().get(0);
        assertEquals("OSCAR 7", first.getSatname());
        assertEquals(40.1, first.getSatlat(), 0);
        assertEquals(1450.5, first.getSatalt(), 0);
    }

    @Test
    public void radioStationsOfACountry() throws Exception {
        // The reply is a bare JSON array; the second station carries only a name.
        ApiServer.reply(Map.of("/json/stations/bycountry/", "[{\"name\":\"Radio One\",\"url_resolved\":\"http://example.org/one\","
                + "\"country\":\"Spain\",\"bitrate\":128},{\"name\":\"Radio Two\"}]"));

        List<StationDetails> stations = StationClient.getRetrofitFM(context).create(StationApi.class)
                .getOneCountryFM("Spain").execute().body();

        // The country name is put in the path, not the query.
        assertEquals("/json/stations/bycountry/Spain", ApiServer.requests.get(0).getPath());
        assertEquals(2, stations.size());
        assertEquals("http://example.org/one", stations.get(0).getUrlResolved());
        assertEquals(128, (int) stations.get(0).getBitrate());
        // A field missing from the JSON is left null in the model.
        assertNull(stations.get(1).getUrlResolved());
    }

    @Test
    public void countryInfoByName() throws Exception {
        // The country service also replies with an array, so the test takes its first element.
        ApiServer.reply(Map.of("/name/", "[{\"name\":\"Spain\",\"alpha2Code\":\"ES\",\"capital\":\"Madrid\","
                + "\"callingCodes\":[\"34\"],\"population\":47000000,\"currencies\":[{\"code\":\"EUR\"}]}]"));

        CountryInfo info = CountryRetrofitClient.getRetrofitInstance().create(CountryApi.class)
                .getCountryInfo("Spain").execute().body().get(0);

        assertEquals("/name/Spain", ApiServer.requests.get(0).getPath());
        assertEquals("ES", info.getAlpha2Code());
        assertEquals("Madrid", info.getCapital());
        assertEquals("34", info.getCallingCodes().get(0));
        // Cast to long to use the primitive overload of assertEquals with the boxed population.
        assertEquals(47000000L, (long) info.getPopulation());
        assertEquals("EUR", info.getCurrencies().get(0).getCode());
    }
}
