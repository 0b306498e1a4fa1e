/*
 * Rotates a camera preview to match the screen by combining the display's current rotation with
 * the camera's mounted sensor angle, using a different formula for front and back lenses. The
 * result goes to setDisplayOrientation, and any exception is swallowed, leaving the preview as it
 * was.
 */
package app.config

import android.app.Activity
import android.hardware.Camera
import android.view.Surface

class CameraHelper {
    companion object {

        fun cameraDisplayOrientation(
            activity: Activity,
            cameraId: Int, camera: Camera
        ) {

            try {


                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(cameraId, info)
                    val rotation: Int = activity.windowManager.defaultDisplay.rotation
                    var degrees = 0
                    when (rotation) {
                        Surface.ROTATION_0 -> degrees = 0
                        Surface.ROTATION_90 -> degrees = 90
                        Surface.ROTATION_180 -> degrees = 180
                        Surface.ROTATION_270 -> degrees = 270
                    }
                    var result: Int
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        result = (info.orientation + degrees) % 360
                        // The front lens is mirrored, so the sum is reversed: a sensor at 270 with
                        // the display at 0 gives 270, then (360 - 270) % 360 = 90.
                        result = (360 - result) % 360
                    } else {
                        // Adding 360 keeps the value non-negative: a sensor at 90 with the display
                        // at 270 gives (90 - 270 + 360) % 360 = 180.
                        result = (info.orientation - degrees + 360) % 360
                    }
                    camera.setDisplayOrientation(result)

            } catch (e: Exception) {



            }
        }
    }

}
