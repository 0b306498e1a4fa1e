/*
 * Lets the user tap points on a Mapbox map to build a polygon and shows its area in a chosen unit.
 * The screen can also search for or reset a location, tilt the camera between two views, switch
 * map styles, show a banner ad and route the back action through an interstitial. onCreate builds
 * the MapView and an empty PolygonOptions, then onMapReady stores the map and registers the tap
 * listener. Each tap in onMapClick adds a vertex, redraws the polygon, recomputes four area fields
 * and calls setEarthMapValues, which shows the one matching myEarthMapUnit. The marker and camera
 * methods share earthMapLatitude, earthMapLongitude and earthMapAddress.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ui.ids.ViewIds
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.building.BuildingPlugin
import com.mapbox.mapboxsdk.utils.MathUtils

import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.config.AppConfig
import app.config.GeocodeAddressTask
import app.config.SphericalGeometry
import app.dialog.UnitSelectDialog
import app.listeners.UnitChangeListener

/**
 * Implementing OnMapReadyCallback lets getMapAsync(this) deliver the map here, and implementing
 * OnMapClickListener lets addOnMapClickListener(this) send every tap to onMapClick.
 */
class AreaCalculatorLiveEarthMapActivity : AppCompatActivity(), OnMapReadyCallback, MapboxMap.OnMapClickListener {

    /**
     * Assigned in initMapBoxMaps during onCreate, so it is set before any of the lifecycle
     * overrides below forward calls to it.
     */
    private lateinit var mapView: MapView
    /**
     * Holds the polygon drawn by the latest tap and is replaced on each tap. clearPolyLine removes
     * it, and it is non-null there because having at least one vertex means onMapClick already ran
     * addPolygon.
     */
    private var polygonEarthMap: Polygon? = null
    private var mapboxMap: MapboxMap? = null
    /**
     * Collects the tapped vertices in tap order and is the only source for the area and the vertex
     * markers. It is created in onCreate and replaced with an empty instance by clearPolyLine.
     */
    private var polygonEarthMapOptions: PolygonOptions? = null
    /**
     * The four area fields hold the last computed area in each unit and are 0.0 until the first
     * tap. They are written together, so changing the unit only needs a redisplay, not a
     * recompute.
     */
    private var valueEarthMapInMeterSquare = 0.0
    private var valueEarthMapInKiloMeterSquare = 0.0
    private var valueEarthMapInMileSquare = 0.0
    private var valueEarthMapInFeetSquare = 0.0

    // 3D Specific
    private var mBuildingPlugin: BuildingPlugin? = null
    /**
     * Tells the d2 button which camera to switch to. Only the two animate methods change it.
     */
    private var isTwoD = true


    /**
     * Seeded from AppConfig when the activity is built. Search results replace these values and
     * the two location buttons reset them. addMarkerToMap acts only when both coordinates differ
     * from 0.0.
     */
    private var earthMapLatitude: Double? = AppConfig.earthMapLatitude
    private var earthMapLongitude: Double? = AppConfig.earthMapLongitude
    private var earthMapAddress: String? = AppConfig.earthAddress
    /**
     * These flags mirror the visibility of secondBar and bottomLayout. isTypeLayout starts true,
     * so the first cvType tap hides bottomLayout.
     */
    private var isSearchLayout = false
    private var isTypeLayout = true
    /**
     * Must match one of the four keys in setEarthMapValues exactly. The unit dialog replaces it,
     * and an unmatched id leaves the area text unchanged.
     */
    private var myEarthMapUnit: String = "m\u00b2"
    /**
     * Adds one marker per polygon vertex to the map. Any exception is
     * swallowed, so one failing vertex does not stop the loop in onMapClick.
     */
    private fun addEarthMapPolygonMarker(latitudeEarthMap: Double, longitudeEarthMap: Double) {
        try {
            if (mapboxMap != null) {
                // The title is the raw coordinate pair, e.g. "51.5, -0.12".
                val textEarthMap = "$latitudeEarthMap, $longitudeEarthMap"
                mapboxMap?.let {
                    it.addMarker(MarkerOptions().position(LatLng(latitudeEarthMap, longitudeEarthMap)).title(textEarthMap))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * mapboxMap stays null until onMapReady runs, and that can happen only after this call, which
     * is delayed by 500 before it is made. The style cards do nothing until then; handlers that
     * use mapboxMap!! depend on that having happened.
     */
    private fun initMapBoxMaps(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.mapView)
        // MapView requires onCreate with the saved state before its other lifecycle calls.
        mapView.onCreate(savedInstanceState)
        Handler().postDelayed({ mapView.getMapAsync(this) }, 500)

    }

    private fun addMarkerToMap() {
        // Needs both coordinates to be non-zero and the map to be ready; otherwise nothing is
        // drawn and the camera does not move.
        if (earthMapLatitude != 0.0 && earthMapLongitude != 0.0) {
            mapboxMap?.let {

                // clear() removes every annotation, including the polygon and its vertex markers.
                // The vertices stay in polygonEarthMapOptions, so the next tap redraws them all.
                it.clear()
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(
                    earthMapLatitude!!,
                    earthMapLongitude!!
                ))
                it.addMarker(markerOptions.title(earthMapAddress))

                // Every new location view starts in the 2D camera, so the next d2 tap goes to 3D.
                animateCamInTwoDAngle()
            }
        }
    }

    /**
     * Sets the tilted view at zoom 14. Tilt 60 is already inside the clamp range, and the bearing
     * loops turn -10 into 350. Building extrusions are switched on.
     */
    private fun animateCamInThreeDAngle() {
        isTwoD = false
        val latLng = LatLng(
            earthMapLatitude!!,
            earthMapLongitude!!
        )

        // Tilt is kept within 0..60 and the bearing within [0, 360)
        val tilt = MathUtils.clamp(60.0, 0.0, 60.0)
        var bearing = -10.0
        while (bearing >= 360.0) bearing -= 360.0
        while (bearing < 0.0) bearing += 360.0
        val cameraPosition = CameraPosition.Builder().target(latLng).zoom(14.0).tilt(tilt).bearing(bearing).build()

        // Each step has its own try, so a missing plugin before the style loads does not stop the
        // camera from moving.
        try {
            mBuildingPlugin!!.setVisibility(true)
        } catch (e: Exception) {
        }

        try {
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                300,
                null
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the flat view at zoom 14 with tilt 15 and bearing 1, which the loops leave unchanged.
     * It also hides the building extrusions.
     */
    private fun animateCamInTwoDAngle() {
        isTwoD = true
        val latLng = LatLng(
            earthMapLatitude!!,
            earthMapLongitude!!
        )

        // Tilt is kept within 0..60 and the bearing within [0, 360)
        val tilt = MathUtils.clamp(15.0, 0.0, 60.0)
        var bearing = 1.0
        while (bearing >= 360.0) bearing -= 360.0
        while (bearing < 0.0) bearing += 360.0
        val cameraPosition = CameraPosition.Builder().target(latLng).zoom(14.0).tilt(tilt).bearing(bearing).build()

        try {
            mBuildingPlugin!!.setVisibility(false)
        } catch (e: Exception) {
        }

        try {
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                300,
                null
            )
        } catch (e: Exception) {
        }
    }


    /**
     * Stores the map first, because the style cards, taps and camera methods all read the field.
     * The style loads asynchronously, and the building plugin, with extrusions from zoom 10,
     * exists only after onStyleLoaded fires.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle(
            "mapbox://styles/mapbox/streets-v11",
            object : Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    mBuildingPlugin = BuildingPlugin(
                        mapView,
                        mapboxMap,
                        style
                    )

                    try {
                        mBuildingPlugin!!.setMinZoomLevel(10.0f)
                    } catch (e: Exception) {
                    }

                }
            })
        // Taps reach onMapClick only from this point. Rotate gestures are off, so only the camera
        // methods change the bearing.
        mapboxMap.addOnMapClickListener(this)
        mapboxMap.uiSettings.isRotateGesturesEnabled = false
        // Places the initial location marker once the map exists; addMarkerToMap checks the same
        // condition again.
        if (earthMapLatitude != 0.0 && earthMapLongitude != 0.0) addMarkerToMap()
    }

    /**
     * The overrides from here to onDestroy forward each activity lifecycle step to the MapView,
     * which relies on them to start, pause and release its resources.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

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

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    /**
     * Every tap rebuilds the whole drawing: it appends the point, clears the map, redraws the
     * polygon through all vertices so far, recomputes the area and re-adds one marker per vertex.
     * Returning true consumes the click.
     */
    override fun onMapClick(point: LatLng): Boolean {
        // This also removes the location marker placed by addMarkerToMap.
        mapboxMap!!.clear()

        polygonEarthMapOptions!!.add(point)
        val colorInteger = resources.getColor(R.color.colorPrimaryDark)
        val fillColorInteger = resources.getColor(R.color.fill)
        // The colours are set on every tap because clearPolyLine replaces the options with a fresh
        // instance that has no colours.
        polygonEarthMapOptions!!.strokeColor(colorInteger)
        polygonEarthMapOptions!!.fillColor(fillColorInteger)

        polygonEarthMap = mapboxMap!!.addPolygon(polygonEarthMapOptions!!)

        try {
            // Worked example: 1,000,000 m² gives 1 km², about 0.386 mi² (divided by
            // 2.5899881102853E06) and about 10,763,915 ft² (divided by 0.092903). If computeArea
            // throws, the previous values stay and are shown again.
            val areaInSquareMeters = SphericalGeometry.computeArea(polygonEarthMapOptions!!.points)
            valueEarthMapInMeterSquare = areaInSquareMeters
            valueEarthMapInKiloMeterSquare = areaInSquareMeters / 1e+6
            valueEarthMapInMileSquare = areaInSquareMeters / 2.5899881102853E06
            valueEarthMapInFeetSquare = areaInSquareMeters / 0.092903
        }catch (e: Exception){}

        setEarthMapValues()
        for (latlng in polygonEarthMapOptions!!.points){
            addEarthMapPolygonMarker(latlng.latitude, latlng.longitude)
        }
        return true
    }
    /**
     * With no vertices it only shows a toast. Otherwise it drops the polygon, starts a new empty
     * vertex list, clears the map and recomputes the area from that empty list. The marker loop
     * then adds nothing, and the outer catch swallows any failure.
     */
    private fun clearPolyLine() {
        try{
        if ((polygonEarthMapOptions!!.points!!.size) < 1){
            Toast.makeText(this, "Add marker first", Toast.LENGTH_LONG).show()
            return
        }

        polygonEarthMap!!.remove()

        // A new instance means the next tap starts a new polygon rather than extending the old
        // one.
        polygonEarthMapOptions = PolygonOptions()
        mapboxMap!!.clear()
        try {
            val areaInSquareMeters = SphericalGeometry.computeArea(polygonEarthMapOptions!!.points)
            valueEarthMapInMeterSquare = areaInSquareMeters
            valueEarthMapInKiloMeterSquare = areaInSquareMeters / 1e+6
            valueEarthMapInMileSquare = areaInSquareMeters / 2.5899881102853E06
            valueEarthMapInFeetSquare = areaInSquareMeters / 0.092903
        }catch (e: Exception){}

            setEarthMapValues()

            for (latlng in polygonEarthMapOptions!!.points){
                addEarthMapPolygonMarker(latlng.latitude, latlng.longitude)
            }
        }catch (e: Exception){

        }
    }

    /**
     * Geocodes the trimmed text of etTwo; for example "  Paris " is sent as "Paris". Empty input
     * only shows a toast.
     */
    private fun findDestinationPlace() {
        val txt = findViewById<EditText>(ViewIds.etTwo).text.toString()
        val query = txt.trim()
        if (query.isNotEmpty()) {

            GeocodeAddressTask(this, query, object : GeocodeAddressTask.GeocodeCallback {
                override fun onFetchingFailed() {
                    Toast.makeText(this@AreaCalculatorLiveEarthMapActivity, "Location Not Find", Toast.LENGTH_SHORT).show()
                }

                // On success, the location fields take the result, the trimmed query becomes the
                // address and is written back into the field, and addMarkerToMap moves the marker
                // and camera there.
                override fun onLocationFetched(latLng: LatLng) {
                    if (latLng != null) {
                        earthMapLatitude = latLng.latitude
                        earthMapLongitude = latLng.longitude
                        earthMapAddress = query
                        findViewById<EditText>(ViewIds.etTwo).setText(earthMapAddress)
                        addMarkerToMap()
                    }
                }
            }).execute()
        } else Toast.makeText(this, "Please Enter Destination Location!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a small banner AdView every time, but loads it into adContainer only when neither
     * purchase flag is set. Otherwise it only logs.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val t = BillingPrefs(this)
        val adContainer =
            findViewById<LinearLayout>(R.id.adContainer)

        val adView = AdView(this)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adView.setAdSize(AdSize.BANNER)

        if (!t.ifAdsPurchased()&&!t.ifAdsAndARPurchased())
        AdManager.loadStreetViewBannerForMainMediation(adContainer, adView,this)
        else
            Log.i("Purchased", "Purchased")
    }

    /**
     * Does not call super; leaving for ToolsMainLandingActivity is handed to InterstitialMediation
     * along with the prepared intent. The btnBack button also comes here.
     */
    override fun onBackPressed() {
        val intent = Intent(
            this@AreaCalculatorLiveEarthMapActivity,
            ToolsMainLandingActivity::class.java
        )
        InterstitialMediation.interstitialMediationControlCTR(this,
            AdManager.admobInterstitialAdLiveEarthMap, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Mapbox.getInstance must run before setContentView inflates the MapView. Its failure
            // is swallowed.
            Mapbox.getInstance(
            this,
                AppConfig.mapBoxConstantKey
        )}catch (e: Exception){

        }
        setContentView(R.layout.activity_area_calculator)

        initMapBoxMaps(savedInstanceState)
        // This is set after initMapBoxMaps, but onMapClick cannot fire until onMapReady, which
        // runs later from the delayed post. So the options always exist before the first tap.
        polygonEarthMapOptions = PolygonOptions()

        // Clears the polygon.
        findViewById<ImageView>(ViewIds.clearBtn).setOnClickListener {
            clearPolyLine()
        }

        // Opens the unit picker.
        findViewById<ImageView>(ViewIds.setting).setOnClickListener {

           settingBtnClick()
        }

        // Toggles between the two camera views based on isTwoD.
        findViewById<ImageView>(ViewIds.d2).setOnClickListener {
            if (isTwoD) animateCamInThreeDAngle() else animateCamInTwoDAngle()
        }
        // Shows or hides secondBar, the search bar, and swaps the toggle icon between search and
        // close so the icon shows the next action.
        findViewById<ImageView>(ViewIds.icShowSearch).setOnClickListener {

            if (isSearchLayout) {
                isSearchLayout = false
                findViewById<ConstraintLayout>(ViewIds.secondBar).visibility =
                    View.GONE
                Glide.with(this).load(R.drawable.search).into(findViewById<ImageView>(ViewIds.icShowSearch))
            } else {
                isSearchLayout = true
                findViewById<ConstraintLayout>(ViewIds.secondBar).visibility =
                    View.VISIBLE
                Glide.with(this).load(R.drawable.ic_baseline_close_24).into(findViewById<ImageView>(ViewIds.icShowSearch))
            }

        }
        // Shows or hides bottomLayout; isTypeLayout tracks which state it is in.
        findViewById<CardView>(ViewIds.cvType).setOnClickListener {
            if (isTypeLayout) {
                isTypeLayout = false
                findViewById<ConstraintLayout>(ViewIds.bottomLayout).visibility =
                    View.GONE
            } else {
                isTypeLayout = true
                findViewById<ConstraintLayout>(ViewIds.bottomLayout).visibility =
                    View.VISIBLE
            }
        }

        // This and the cvlocation handler below do the same thing: they reset the location to the
        // AppConfig values, show the address and redraw the marker.
        findViewById<ImageView>(ViewIds.ivLoc).setOnClickListener {
            earthMapLatitude = AppConfig.earthMapLatitude
            earthMapLongitude = AppConfig.earthMapLongitude
            earthMapAddress = AppConfig.earthAddress
            findViewById<EditText>(ViewIds.etTwo).setText(earthMapAddress)
            addMarkerToMap()
        }
        findViewById<CardView>(ViewIds.cvlocation).setOnClickListener {
            earthMapLatitude = AppConfig.earthMapLatitude
            earthMapLongitude = AppConfig.earthMapLongitude
            earthMapAddress = AppConfig.earthAddress
            findViewById<EditText>(ViewIds.etTwo).setText(earthMapAddress)
            addMarkerToMap()

        }
        // Any editor action, whatever its actionId or key event, starts a search. Returning true
        // consumes it.
        findViewById<EditText>(ViewIds.etTwo).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                findDestinationPlace()
                return true
            }
        })
        // The search icon runs the same search as the keyboard action.
        findViewById<ImageView>(ViewIds.icSearch).setOnClickListener {
            findDestinationPlace()
        }

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {

            onBackPressed()
        }

        // Registered after setContentView. The style cards act on mapboxMap, which is set only
        // later in onMapReady.
        typeClick()
        liveEarthMapBannerAdsSmall()

    }

    /**
     * The dialog callback stores the chosen unit and redisplays the stored values without
     * recomputing. Errors while building or showing the dialog are swallowed.
     */
    private fun settingBtnClick() {
        try {
            val mUnitChangeDialog = UnitSelectDialog(this, object : UnitChangeListener {
                override fun setNewUnit(unitId: String) {
                    myEarthMapUnit = unitId
                    setEarthMapValues()
                }
            })
            mUnitChangeDialog.show()
        }catch (e: Exception){}

    }

    /**
     * Formats with two decimals in the default locale, e.g. 1234.5 becomes "1234.50 m²", or
     * "1234,50 m²" where a comma is the decimal separator. A unit that matches no branch leaves
     * the text as it was.
     */
    private fun setEarthMapValues() {
        when (myEarthMapUnit) {
            "m\u00b2" -> {
                findViewById<TextView>(ViewIds.tvAreaValue).text = StringBuilder().append(String.format("%.2f", valueEarthMapInMeterSquare)).append(
                    " m\u00b2").toString()
            }

            "km\u00b2" -> {
                findViewById<TextView>(ViewIds.tvAreaValue).text = StringBuilder().append(String.format("%.2f", valueEarthMapInKiloMeterSquare)).append(
                    " km\u00b2").toString()
            }

            "mi\u00b2" -> {
                findViewById<TextView>(ViewIds.tvAreaValue).text = StringBuilder().append(String.format("%.2f", valueEarthMapInMileSquare)).append(
                    " mi\u00b2").toString()
            }

            "feet\u00b2" -> {
                findViewById<TextView>(ViewIds.tvAreaValue).text = StringBuilder().append(String.format("%.2f", valueEarthMapInFeetSquare)).append(
                    " feet\u00b2").toString()
            }
        }
    }

    /**
     * Each of the five cards loads one style and highlights itself in primary with white text,
     * while the other four turn white with primary text. Before the map is ready, the ?. skips the
     * style change but the highlight still changes.
     */
    private fun typeClick(){
        findViewById<CardView>(ViewIds.t1).setOnClickListener {

            mapboxMap?.setStyle("mapbox://styles/mapbox/streets-v11", null)
            findViewById<CardView>(ViewIds.t1).setCardBackgroundColor(resources.getColor(R.color.colorPrimary));
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(resources.getColor(R.color.colorWhite));
            findViewById<CardView>(ViewIds.t2).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t3).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t4).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t5).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(resources.getColor(R.color.colorPrimary));

        }
        // The t2 card loads the dark style and highlights t2.
        findViewById<CardView>(ViewIds.t2).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10", null)

            findViewById<CardView>(ViewIds.t1).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t2).setCardBackgroundColor(resources.getColor(R.color.colorPrimary));
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(resources.getColor(R.color.colorWhite));
            findViewById<CardView>(ViewIds.t3).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t4).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t5).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(resources.getColor(R.color.colorPrimary));

        }
        // The t3 card loads the traffic-day style and highlights t3.
        findViewById<CardView>(ViewIds.t3).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2", null)

            findViewById<CardView>(ViewIds.t1).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t2).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t3).setCardBackgroundColor(resources.getColor(R.color.colorPrimary));
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(resources.getColor(R.color.colorWhite));
            findViewById<CardView>(ViewIds.t4).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t5).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(resources.getColor(R.color.colorPrimary));
        }
        // The t4 card loads the light style and highlights t4.
        findViewById<CardView>(ViewIds.t4).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/light-v10", null)

            findViewById<CardView>(ViewIds.t1).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t2).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t3).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t4).setCardBackgroundColor(resources.getColor(R.color.colorPrimary));
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(resources.getColor(R.color.colorWhite));
            findViewById<CardView>(ViewIds.t5).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(resources.getColor(R.color.colorPrimary));
        }
        // The t5 card loads the satellite-streets style and highlights t5.
        findViewById<CardView>(ViewIds.t5).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-streets-v11", null)

            findViewById<CardView>(ViewIds.t1).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t2).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t3).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t4).setCardBackgroundColor(resources.getColor(R.color.colorWhite));
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(resources.getColor(R.color.colorPrimary));
            findViewById<CardView>(ViewIds.t5).setCardBackgroundColor(resources.getColor(R.color.colorPrimary));
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(resources.getColor(R.color.colorWhite));

        }

    }


    }
