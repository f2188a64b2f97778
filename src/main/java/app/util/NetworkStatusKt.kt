/*
 * Always returns true from isOnline, without checking any network and without suspending.
 */
package app.util

suspend fun isOnline(): Boolean {
    return true
}
