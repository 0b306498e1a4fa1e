package app.places.listeners

/**
 * Receives the chosen station's id, name and list position.
 */
interface StationSelectedListener {
    fun onStationSlected(stationId: String, stationName: String, position: Int)
}
