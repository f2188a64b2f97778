/*
 * Single-method interface that starts a file request from a suggested name and an extension.
 */
package net.zalvitro.filedialog

fun interface FileLauncher {
    fun launch(suggestedName: String, extension: String)
}
