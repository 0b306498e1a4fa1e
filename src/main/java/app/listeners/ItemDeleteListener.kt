package app.listeners

/**
 * Asks the owner to delete the item at position.
 */
interface ItemDeleteListener {
    fun deleteItem(position: Int)
}
