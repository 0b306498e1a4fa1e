/*
 * Shows a driving route between two points passed in by intent on a Mapbox map, together with its
 * distance, its duration and the destination's address, and passes the same points on to a
 * navigation screen. In onCreate, Mapbox is initialised, the MapView is created and initViews
 * reads the coordinates, starts the reverse geocode and posts a delayed map request. When the map
 * is ready, the camera is fitted to both points and a style is loaded. Once the style is loaded,
 * the sources are added first, then the layers, then the directions request, whose answer fills
 * the route source and the text views. The coordinate fields and points are set in initViews
 * before any map callback reads them, and each lifecycle callback is forwarded to the MapView.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule
import app.config.AppConfig
import app.config.ReverseGeocodeTask
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants.BASE_API_URL
import com.mapbox.core.constants.Constants.PRECISION_6
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.BitmapUtils
import com.mapbox.services.utils.DistanceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class RoutePlanerLiveEarthMapActivity : AppCompatActivity(), OnMapReadyCallback {


    /**
     * Set in initViews only when the intent carries a model, and the map request is posted from
     * that same block, so the style callbacks that read these with !! run only after both are set.
     */
    private var originPoint: Point? = null
    private var destinationPoint: Point? = null

    /**
     * A value of 0.0 doubles as "not set": the start button refuses to navigate while any of these
     * four is 0.0.
     */
    private var startLatitude: Double = 0.0
    private var startLongitude: Double = 0.0
    private var endLatitude: Double = 0.0
    private var endLongitude: Double = 0.0

    private var modelReceived: LocationForwardModule? = null

    private var mapboxMap: MapboxMap? = null
    private lateinit var mapView: MapView

    /**
     * Records which camera preset was last applied, and is set by the two animate methods.
     */
    private var isTwoD = true
    /**
     * These ids tie the pieces together: the route LineLayer reads ROUTE_SOURCE_ID, the
     * SymbolLayer reads ICON_SOURCE_ID, and the pin bitmap is registered and looked up under
     * RED_PIN_ICON_ID.
     */
    val ROUTE_LAYER_ID = "ROUTE_LAYER_ID"
    val ROUTE_SOURCE_ID = "ROUTE_SOURCE_ID"
    val ICON_LAYER_ID = "ICON_LAYER_ID"
    val ICON_SOURCE_ID = "ICON_SOURCE_ID"
    val RED_PIN_ICON_ID = "RED_PIN_ICON_ID"

    /**
     * Holds the first route of the last directions response; the client is kept in a field so that
     * onDestroy can cancel a call still in flight.
     */
    private var mapBoxCurrentRoute: DirectionsRoute? = null
    private var mapBoxDirectionClient: MapboxDirections? = null
    /**
     * Created during activity construction, so it posts to the main thread; it delays the map
     * request and is cleared in onDestroy.
     */
    private val mapRequestHandler = Handler()


    /**
     * Tilted preset centred on the start point: zoom 16, tilt 60, bearing -10, animated over 300
     * ms. mapboxMap must already be set by onMapReady, or the !! throws.
     */
    private fun animateCamInThreeDAngle() {

        isTwoD = false
        val position = CameraPosition.Builder()
            .target(LatLng(startLatitude, startLongitude)) // Sets the location of the map location camera targets
            .zoom(16.0) // Sets the zoom
            .tilt(60.0)
            .bearing(-10.0)
            .build()

        mapboxMap!!.animateCamera(
            CameraUpdateFactory.newCameraPosition(position),
            300
            , null
        )
    }

    /**
     * Near-flat preset with the same target and zoom, tilt 15 and bearing 1.
     */
    private fun animateCamInTwoDAngle() {
        isTwoD = true
        val position = CameraPosition.Builder()
            .target(LatLng(startLatitude, startLongitude)) // Sets the location of the map location camera targets
            .zoom(16.0) // Sets the zoom
            .tilt(15.0)
            .bearing(1.0)
            .build()

        mapboxMap!!.animateCamera(
            CameraUpdateFactory.newCameraPosition(position),
            300
            , null
        )
    }


    /**
     * Fits the camera over 5 s to the box around start and end, with 50 px of padding on each
     * side. For example, start (10, 20) and end (12, 18) as (lat, lng) give north 12, east 20,
     * south 10 and west 18, passed to LatLngBounds.from in that order.
     */
    private fun animateToBounds() {
        val locationsList: MutableList<LatLng> = ArrayList()
        locationsList.add(LatLng(startLatitude, startLongitude))
        locationsList.add(LatLng(endLatitude, endLongitude))

        // Two entries are added just above, so this check does not fire here.
        if (locationsList.size < 2) {
            throw InvalidLatLngBoundsException(locationsList.size)
        }
        // Each extreme starts at the opposite end of its range, so the first point replaces all
        // four.
        var minLat = 90.0
        var minLng = java.lang.Double.MAX_VALUE
        var maxLat = -90.0
        var maxLng = -java.lang.Double.MAX_VALUE
        for (point in locationsList) {
            val latitude = point.getLatitude()
            val longitude = point.getLongitude()
            minLat = min(minLat, latitude)
            minLng = min(minLng, longitude)
            maxLat = max(maxLat, latitude)
            maxLng = max(maxLng, longitude)
        }

        val location = LatLngBounds.from(maxLat, maxLng, minLat, minLng)

        // Any exception from building or running the camera update is caught and ignored.
        try {
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    location,
                    50,
                    50,
                    50,
                    50
                ), 5000, null
            )

        } catch (ex: Exception) {

        }
    }

    /**
     * Asks for a driving route with full overview geometry and turn steps. The base URL comes from
     * the "mapbox.base.url" system property and falls back to the default API URL. The call runs
     * asynchronously, and its answer arrives in the callback below.
     */
    private fun getDirectionalRoute(
        mapBoxMap: MapboxMap?,
        origin: Point,
        destination: Point
    ) {

        mapBoxDirectionClient = MapboxDirections.builder()
            .baseUrl(System.getProperty("mapbox.base.url", BASE_API_URL))
            .accessToken(AppConfig.mapBoxConstantKey)
            .origin(origin)
            .destination(destination)
            .overview(DirectionsCriteria.OVERVIEW_FULL)
            .steps(true)
            .profile(DirectionsCriteria.PROFILE_DRIVING)
            .build()

        mapBoxDirectionClient!!.enqueueCall(
            object : Callback<DirectionsResponse> {

                override fun onResponse(
                    call: Call<DirectionsResponse>,
                    response: Response<DirectionsResponse>
                ) {
                    // A missing body, or a body without routes, ends the callback with no message
                    // to the user.
                    response.body() ?: return

                    val body = response.body()!!

                    if (body.routes().size < 1) {
                        return
                    }

                    // Only the first route is used. Its distance arrives in metres and is shown in
                    // km, so 12345 m becomes 12.345 before formatting.
                    mapBoxCurrentRoute = response.body()!!.routes()[0]
                    val distanceKm: Double? = when {
                        mapBoxCurrentRoute!!.distance() == null -> null
                        else -> (mapBoxCurrentRoute!!.distance()!! / 1000.0)
                    }
                    val time: Double? = mapBoxCurrentRoute!!.duration()


                    Log.d("DirectionLogger", " $distanceKm : ")
                    val textDistance = findViewById<TextView>(R.id.tvDistanceValue);
                    textDistance.text = DistanceUtils.formatDistance(distanceKm!!) + " km"
                    // The duration is in seconds and is cut to whole seconds before calculateTime
                    // splits it.
                    time?.let { calculateTime(time.toLong()) }


                    // The route source exists by now, because onStyleLoaded adds it before it
                    // issues this request. The encoded geometry is decoded at precision 6 into one
                    // LineString feature, which replaces the empty collection the source was
                    // created with.
                    mapBoxMap?.getStyle { style ->
                        val source: GeoJsonSource? = style.getSourceAs(ROUTE_SOURCE_ID)

                        if (source != null) {
                            Timber.d("onResponse: source != null")
                            source.setGeoJson(
                                FeatureCollection.fromFeature(
                                    Feature.fromGeometry(
                                        LineString.fromPolyline(
                                            mapBoxCurrentRoute!!.geometry()!!, PRECISION_6
                                        )
                                    )
                                )
                            )
                        } else(
                                Toast.makeText(
                                    this@RoutePlanerLiveEarthMapActivity,
                                    "Cannot find Route!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                )
                    }
                }

                override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
                    // A call cancelled by onDestroy fails too, with nobody left to tell.
                    if (!call.isCanceled) Toast.makeText(
                        this@RoutePlanerLiveEarthMapActivity,
                        "Cannot Find Route!\nTry again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )

    }

    /**
     * mapView must be assigned here before initViews posts getMapAsync on it and before any
     * lifecycle override touches the lateinit field.
     */
    private fun initMapBoxMaps(
        savedInstanceState: Bundle?
    ) {
        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.onStart()
    }

    /**
     * Draws the route as a 5 px line with round joins and caps in a near-black colour. It then
     * registers the marker bitmap and adds a symbol layer that places it at each feature of the
     * icon source, shifted up by 9. Overlap and ignore-placement are on so that both pins show
     * even when they are close together. The symbol layer is added after the line layer, so the
     * pins sit above the route.
     */
    private fun initRouteLayers(style: Style) {

        // Any failure, such as a duplicate layer id or a null bitmap hitting the !!, is caught,
        // and the steps after it are skipped.
        try {
            var routeLayer: Layer = LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID)
            routeLayer.setProperties(
                lineJoin(Property.LINE_JOIN_ROUND),
                lineCap(Property.LINE_CAP_ROUND),
                lineWidth(5f),
                lineColor(
                    Color.parseColor("#030007")
                )
            )

            style.addLayer(routeLayer)
            style.addImage(RED_PIN_ICON_ID, BitmapUtils.getBitmapFromDrawable(resources.getDrawable(R.drawable.mapmarker))!!, false)
            var iconLayerForLineLayer: Layer = SymbolLayer(ICON_LAYER_ID, ICON_SOURCE_ID)
            iconLayerForLineLayer.setProperties(
                iconImage(RED_PIN_ICON_ID),
                iconAllowOverlap(true),
                iconIgnorePlacement(true),
                iconOffset(arrayOf(0f, -9f))
            )
            style.addLayer(iconLayerForLineLayer)



        } catch (e: Exception) {

        }

    }

    /**
     * The route source starts empty and is filled later by the directions response. The icon
     * source holds two point features, origin then destination, which give the pins their
     * positions.
     */
    private fun initRouteSources(
        style: Style
    ) {

        // A failure here, such as a duplicate source id, is caught, and any source not yet added
        // stays missing.
        try {

            style.addSource(
                GeoJsonSource(
                    ROUTE_SOURCE_ID,
                    FeatureCollection.fromFeatures(arrayOf())
                )
            )
            style.addSource(
                GeoJsonSource(
                    ICON_SOURCE_ID,
                    FeatureCollection.fromFeatures(
                        arrayOf(
                            (Feature.fromGeometry(
                                Point.fromLngLat(
                                    originPoint!!.longitude(),
                                    originPoint!!.latitude()
                                )
                            )),
                            Feature.fromGeometry(
                                Point.fromLngLat(
                                    destinationPoint!!.longitude(),
                                    destinationPoint!!.latitude()
                                )
                            )
                        )
                    )
                )
            )


        } catch (e: Exception) {

        }

    }

    /**
     * The model is read under the key "LocationForwardRoute". When it is absent, the whole block
     * is skipped: no geocode and no map request run, and the coordinates stay 0.0.
     */
    private fun initViews() {

        modelReceived = intent.getParcelableExtra<LocationForwardModule>("LocationForwardRoute")

        modelReceived?.let {
            startLatitude = it.startNavLatitude
            startLongitude = it.startNavLongitude

            endLatitude = it.endNavLatitude
            endLongitude = it.endNavLongitude


            originPoint = Point.fromLngLat(startLongitude, startLatitude)
            destinationPoint = Point.fromLngLat(endLongitude, endLatitude)

            // Reverse-geocodes the destination. On success the address is shown as "Towards :
            // <address>", and on failure a toast appears.
            ReverseGeocodeTask(
                this,
                LatLng(endLatitude, endLongitude),
                object : ReverseGeocodeTask.ReverseGeocodeCallback {
                    override fun onFetchingFailed() {
                        Toast.makeText(
                            this@RoutePlanerLiveEarthMapActivity,
                            "Address Not Find",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onLocationFetched(location: String) {
                        findViewById<TextView>(R.id.tvLocation).text = "Towards : $location"
                    }
                }).execute()

            // Requests the map 600 ms later through the handler, which onDestroy clears so that
            // the request cannot run after the activity is gone.
            mapRequestHandler.postDelayed({
                mapView.getMapAsync(this)

            }, 600)

        }

        val navigationStart = findViewById<CardView>(R.id.navigationStart)


        // Sends the same four coordinates under the key "LocationForwardNavigation" to the
        // navigation screen, and hands the intent to the interstitial helper.
        navigationStart.setOnClickListener {
            // Any coordinate equal to 0.0 counts as missing, including when no model was received.
            if (startLatitude != 0.0 && startLongitude != 0.0 && endLatitude != 0.0 && endLongitude != 0.0) {
                val moduleNeedToSend = LocationForwardModule(
                    startLatitude, startLongitude,
                    endLatitude, endLongitude
                )
                val intent = Intent(this, SimpleNavigationLiveEarthMapActivity::class.java).apply {
                    putExtra("LocationForwardNavigation", moduleNeedToSend)
                }
                InterstitialMediation.interstitialMediationForSimpleClick(this,AdManager.admobInterstitialAdLiveEarthMap,intent)
            } else {
                Toast.makeText(this, "Location is missing", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Loads the banner into adContainer only when neither purchase flag is set; otherwise it only
     * logs.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val addcontainer = findViewById<LinearLayout>(R.id.adContainer)
        val adView2 = AdView(this)
        adView2.adUnitId = AdManager.banner_admob_inApp
        adView2.setAdSize(AdSize.BANNER)


        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            AdManager.loadStreetViewBannerForMainMediation(addcontainer, adView2, this)

        }
    }


    /**
     * Splits a duration in seconds into days, hours, minutes and seconds by subtracting the larger
     * whole units. For example, 93784 s gives days 1, hours 26-24=2, minutes 1563-26*60=3 and
     * seconds 93784-1563*60=4, shown as "1 days 2 h 3 m ". Under an hour only minutes are shown,
     * so 754 s gives "12 m ". Seconds are only logged.
     */
    fun calculateTime(aggregatedSeconds: Long) {
        val days = TimeUnit.SECONDS.toDays(aggregatedSeconds).toInt()
        val hours = TimeUnit.SECONDS.toHours(aggregatedSeconds) - days * 24
        val minutes = TimeUnit.SECONDS.toMinutes(aggregatedSeconds) - TimeUnit.SECONDS
            .toHours(aggregatedSeconds) * 60
        val seconds = TimeUnit.SECONDS.toSeconds(aggregatedSeconds) - TimeUnit.SECONDS
            .toMinutes(aggregatedSeconds) * 60

        if (days == 0) {
            if (hours.toInt() == 0) {
                findViewById<TextView>(R.id.tvDurationValue).text = "$minutes m "
            } else {
                findViewById<TextView>(R.id.tvDurationValue).text = "$hours h $minutes m "
            }
        } else {
            findViewById<TextView>(R.id.tvDurationValue).text =
                "$days days $hours h $minutes m "
        }
        Log.d(
            "DirectionLogger",
            "Day " + days + " Hour " + hours + " Minute " + minutes + " Seconds " + seconds
        )
    }

    /**
     * Instead of the default back behaviour, builds an intent to the route-finder screen and hands
     * it to the interstitial helper. The on-screen back button routes here too.
     */
    override fun onBackPressed() {
        val intent = Intent(this, RouteFinderFieldsLiveEarthMapActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)
    }


    /**
     * Mapbox must be initialised before setContentView inflates the MapView. Any exception from
     * that initialisation is ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            Mapbox.getInstance(this, AppConfig.mapBoxConstantKey);
        } catch (e: Exception) {

        }

        setContentView(R.layout.activity_route_planer)

        // Order matters: initViews posts a request on mapView, so the map must be set up first.
        initMapBoxMaps(savedInstanceState)
        initViews()

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        liveEarthMapBannerAdsSmall()
    }

    /**
     * The camera animation starts before the style loads. Inside the style callback, sources come
     * before the layers that name them, and both come before the directions request, so the route
     * source is in place when the response arrives.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {

        this.mapboxMap = mapboxMap
        animateToBounds()
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", object : Style.OnStyleLoaded {
            override fun onStyleLoaded(style: Style) {
                initRouteSources(style)
                initRouteLayers(style)

                // The points are non-null here whenever the map request was posted, since
                // initViews sets them in the same block.
                if (originPoint != null && destinationPoint != null) {

                    getDirectionalRoute(mapboxMap, originPoint!!, destinationPoint!!)
                }

            }
        })

    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which needs them to manage its own
     * resources. A map request still waiting and a directions call still running are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapRequestHandler.removeCallbacksAndMessages(null)
        mapBoxDirectionClient?.cancelCall()
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    /**
     * Forwarding lets the MapView save its own state into the bundle that initMapBoxMaps hands
     * back to mapView.onCreate on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }


}
