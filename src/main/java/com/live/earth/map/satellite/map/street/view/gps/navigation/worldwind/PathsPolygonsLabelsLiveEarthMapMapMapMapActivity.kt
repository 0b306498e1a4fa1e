/*
 * Builds one RenderableLayer from the saved-location table and the current location, adds it to a
 * new WorldWindow, and shows the saved-place count. Each row becomes a ground-level position plus
 * a label, in cursor order. The collected positions then feed one path and one polygon. The globe
 * is created only after the layer is complete.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.worldwind

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity

import app.ads.AdManager
import app.ads.InterstitialMediation
import app.config.AppConfig
import app.location.db.LocationDatabase

import gov.nasa.worldwind.WorldWindow
import gov.nasa.worldwind.geom.Position
import gov.nasa.worldwind.layer.RenderableLayer
import gov.nasa.worldwind.shape.Label
import gov.nasa.worldwind.shape.Path
import gov.nasa.worldwind.shape.Polygon

/**
 * The 3D Earth globe: the saved places, each labelled with its title, joined by a path in the
 * order they were saved and, from three places on, enclosed by a polygon; the current location
 * that MainActivity found is labelled with its address.
 */
class PathsPolygonsLabelsLiveEarthMapMapMapMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paths_polygons_labels)
        val layer = RenderableLayer()
        val places = ArrayList<Position>()
        // use closes the cursor even if parsing a row throws.
        LocationDatabase(this).allData.use { cursor ->
            while (cursor.moveToNext()) {
                val place = Position.fromDegrees(
                    cursor.getString(cursor.getColumnIndexOrThrow(LocationDatabase.COL_2)).toDouble(),
                    cursor.getString(cursor.getColumnIndexOrThrow(LocationDatabase.COL_3)).toDouble(),
                    0.0
                )
                places.add(place)
                layer.addRenderable(Label(place, cursor.getString(cursor.getColumnIndexOrThrow(LocationDatabase.COL_5))))
            }
        }
        // A path needs at least two points; for example, a single saved place gets only its label.
        if (places.size > 1) layer.addRenderable(Path(places))
        // From three positions on, the same list also outlines a polygon.
        if (places.size > 2) layer.addRenderable(Polygon(places))
        // A zero latitude or longitude counts as no location found, so no label is added.
        if (AppConfig.earthMapLatitude != 0.0 && AppConfig.earthMapLongitude != 0.0) {
            layer.addRenderable(Label(Position.fromDegrees(AppConfig.earthMapLatitude, AppConfig.earthMapLongitude, 0.0), AppConfig.earthAddress))
        }
        val globe = WorldWindow(this)
        globe.layers.addLayer(layer)
        findViewById<FrameLayout>(R.id.globe).addView(globe)
        // Counts database rows only; the current-location label is not included.
        findViewById<TextView>(R.id.globe_status).text = "${places.size} saved places"
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, intent)
    }
}
