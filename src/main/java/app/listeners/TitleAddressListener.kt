/*
 * Passes an address string on for use as a title.
 */
package app.listeners

interface TitleAddressListener {
    fun titleAddress(address: String)
}
