/*
 * Passes the name of the clicked country to the implementer.
 */
package app.places.listeners

interface CountryNameClickListener {
    fun onCountryNameClick(name: String)

}
