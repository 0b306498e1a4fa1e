/*
 * Reports which list position in the main list was clicked.
 */
package app.listeners

interface MainItemClickListener {
    fun onMainItemClicked(position: Int)
}
