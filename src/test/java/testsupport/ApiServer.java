package testsupport;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One local server for every outside address the app reads from a setting. The app's clients keep
 * the first address they are given, so all of them point here for the whole test run; each test
 * says which replies to give by path.
 */
public final class ApiServer {

    public static final String[] SETTINGS = {"nasa.base.url", "radio.base.url", "satellite.base.url",
            "iss.base.url", "country.base.url", "weather.base.url", "mapbox.base.url"};

    private static MockWebServer server;

    /** Every request seen since the last call of {@link #reply}. */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private ApiServer() {}

    public static synchronized String url() {
        if (server == null) {
            server = new MockWebServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String setting : SETTINGS) System.setProperty(setting, server.url("/").toString());
        }
        return server.url("/").toString();
    }

    /** Serves each body whose path prefix matches; anything else gets a 404. */
    public static void reply(Map<String, String> bodiesByPathPrefix) {
        url();
        requests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                for (Map.Entry<String, String> e : bodiesByPathPrefix.entrySet()) {
                    if (request.getPath().startsWith(e.getKey())) {
                        return new MockResponse().setBody(e.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
    }
}
