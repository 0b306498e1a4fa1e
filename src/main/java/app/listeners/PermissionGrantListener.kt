/*
 * Asks the implementer to request a permission grant.
 */
package app.listeners

interface PermissionGrantListener {
    fun onRequestForPermissionGrant()
}
