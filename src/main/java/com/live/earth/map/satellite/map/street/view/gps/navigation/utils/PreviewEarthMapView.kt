/*
 * Runs a camera preview on this SurfaceView, which registers itself for its holder's surface
 * callbacks when constructed. Creating the surface attaches it and starts the preview. A size or
 * format change stops the preview, re-orients it for the activity and restarts it. Destroying the
 * surface does nothing here; nothing in this class stops the preview or releases the camera.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.utils

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.config.CameraHelper

/**
 * The camera preview behind the AR navigation: shows the given camera on this surface while the
 * surface exists, turned to the activity's display orientation.
 */
@Suppress("DEPRECATION")
class PreviewEarthMapView(context: Context, private val camera: Camera, private val activity: Activity) :
    SurfaceView(context), SurfaceHolder.Callback {

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            Log.d("PreviewEarthMapView", "Can't start the preview: " + e.message)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Without a surface there is nothing to attach, so the change is ignored.
        if (holder.surface == null) return
        try {
            // The preview is stopped before the orientation and display are changed; a failure in
            // any step is only logged, and the preview may stay stopped.
            camera.stopPreview()
            CameraHelper.cameraDisplayOrientation(activity, 0, camera)
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            Log.d("PreviewEarthMapView", "Can't restart the preview: " + e.message)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
