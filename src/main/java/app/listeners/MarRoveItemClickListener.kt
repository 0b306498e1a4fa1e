package app.listeners

/**
 * Receives the string of the clicked MarRove item.
 */
interface MarRoveItemClickListener {
    fun onMarRoveItemClicked(item: String)
}
