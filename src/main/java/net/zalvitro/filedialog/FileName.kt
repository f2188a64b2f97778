/*
 * Pairs a base name with an extension; fullName joins them with one dot.
 */
package net.zalvitro.filedialog

data class FileName(val name: String, val extension: String) {
    val fullName: String = "$name.$extension"
}
