package app.listeners

/**
 * Asks the owner to delete the item with this id.
 */
interface ItemDeleteListener {
    fun deleteItem(id: Int)
}
