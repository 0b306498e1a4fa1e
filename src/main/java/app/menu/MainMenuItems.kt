/*
 * Builds the fixed entries of five main-menu sections, each as a new ArrayList of RecyclerItem
 * holding a label, a drawable resource and an integer. Every call creates a fresh list, so a
 * caller can change its copy without affecting later calls. The methods sit in the companion
 * object and are called on the class, with no instance or shared state.
 */
package app.menu

import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import listmodel.RecyclerItem

class MainMenuItems {
    companion object {
        /**
         * Items are added in list order, and the integers run from 1 upward across the sections
         * instead of restarting in each one.
         */
        fun layout1MainItems(): java.util.ArrayList<RecyclerItem> {
            val recyclerItems  = arrayListOf<RecyclerItem>()
            recyclerItems.add(RecyclerItem("Where am I ?", R.drawable.my_location_tracker, 1))
            recyclerItems.add(RecyclerItem("Live Earth Map", R.drawable.earth_map, 2))
            recyclerItems.add(RecyclerItem("3D Earth Globe", R.drawable.live_earth_globe, 3))
            return recyclerItems
        }

        fun layout2MainItems(): java.util.ArrayList<RecyclerItem> {

            val recyclerItems = arrayListOf<RecyclerItem>()
            recyclerItems.add(RecyclerItem("Navigation", R.drawable.navigation, 4))
            // The \n in a label splits it over two lines when it is set on a TextView.
            recyclerItems.add(RecyclerItem("Route\nPlanner", R.drawable.route_planner, 5))
            recyclerItems.add(RecyclerItem("AR\nNavigation", R.drawable.ar_navigation, 6))
            recyclerItems.add(RecyclerItem("GPS\nTools", R.drawable.tools, 15))
            return recyclerItems
        }

        fun layout3MainItems(): java.util.ArrayList<RecyclerItem> {
            val recyclerItems  = arrayListOf<RecyclerItem>()
            recyclerItems.add(RecyclerItem("Live Street Views", R.drawable.live_street_view, 7))
            recyclerItems.add(RecyclerItem("Live Webcams", R.drawable.live_webcams, 8))
            recyclerItems.add(RecyclerItem("Live FM", R.drawable.fm, 9))
            return recyclerItems
        }

        fun layout4MainItems(): java.util.ArrayList<RecyclerItem> {
            val recyclerItems  = arrayListOf<RecyclerItem>()
            recyclerItems.add(RecyclerItem("APOD", R.drawable.apod, 10))
            recyclerItems.add(RecyclerItem("ISS Tracker", R.drawable.iss_tracker, 11))
            recyclerItems.add(RecyclerItem("Mars", R.drawable.mars, 12))
            recyclerItems.add(RecyclerItem("Nasa Videos", R.drawable.nasa_videos, 13))
            return recyclerItems
        }

        fun layout5MainItems(): java.util.ArrayList<RecyclerItem> {
            val recyclerItems  = arrayListOf<RecyclerItem>()
            recyclerItems.add(RecyclerItem("Area Calculator", R.drawable.area_calculator, 14))
            recyclerItems.add(RecyclerItem("Speedo\nmeter", R.drawable.speedometer, 15))
            // The integer here does not follow list position: 19 sits between 15 and 16, so an
            // entry's index in the list does not give its value.
            recyclerItems.add(RecyclerItem("HUD Speedometer", R.drawable.race, 19))
            recyclerItems.add(RecyclerItem("Altitude Meter", R.drawable.altitude_meter, 16))
            recyclerItems.add(RecyclerItem("Compass", R.drawable.compass, 17))
            recyclerItems.add(RecyclerItem("Heat Map", R.drawable.heat_map, 18))
        return recyclerItems
        }
    }
}
