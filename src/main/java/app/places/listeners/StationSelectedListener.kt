package app.places.listeners

/**
 * Receives the chosen station's stream URL, name and list position.
 */
interface StationSelectedListener {
    fun onStationSelected(streamUrl: String, stationName: String, position: Int)
}
