package app.listeners

/**
 * Receives the string of the clicked Mars rover item.
 */
interface MarsRoverItemClickListener {
    fun onMarsRoverItemClicked(item: String)
}
