package com.live.earth.map.satellite.map.street.view.gps.navigation.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * Replaces one of Typeface's default faces (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a font
 * from the app's assets, so views that use that face show the app's font.
 */
object AppFontUtil {

    fun setAppDefaultFont(context: Context, staticTypefaceFieldName: String, fontAssetName: String) {
        try {
            val font = Typeface.createFromAsset(context.assets, fontAssetName)
            val field = Typeface::class.java.getDeclaredField(staticTypefaceFieldName)
            field.isAccessible = true
            field.set(null, font)
        } catch (e: Exception) {
            Log.e("AppFontUtil", "Can't set $staticTypefaceFieldName to $fontAssetName", e)
        }
    }
}
