package app.listeners

/**
 * Reports which main list position was clicked.
 */
interface MainItemClickListener {
    fun onMainItemCliked(position: Int)
}
