/*
 * Passes a newly chosen unit to the implementer as a string.
 */
package app.listeners

interface UnitChangeListener {

    fun setNewUnit(unit: String)
}
