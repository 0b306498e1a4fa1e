/*
 * Tells the implementer that a turn-on command was given.
 */
package app.listeners

interface TurnOnCommandListener {
    fun onTurnOnCommandGiven()
}
