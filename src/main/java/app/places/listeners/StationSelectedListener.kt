package app.places.listeners

/**
 * Receives the chosen station's id, name and list position.
 */
interface StationSelectedListener {
    fun onStationSelected(stationId: String, stationName: String, position: Int)
}
