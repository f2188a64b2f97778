package net.zalvitro.ui.color

import androidx.compose.ui.graphics.Color

/*
 * Helpers for converting between [String] hex color codes and [Color] instances.
 *
 * Supports both parsing hex strings and converting colors to hex format.
 */

/**
 * Creates a [Color] from an integer representation.
 *
 * @param hex An integer color where each byte represents alpha, red, green, and blue channels.
 * @return A [Color] object initialized with the specified color channels.
 */
fun fromInt(hex: Int) = Color(hex)

/**
 * Converts a [Color] instance to a hex string representation in the format `#RRGGBB`.
 *
 * @param color The [Color] to convert.
 * @return A string representing the color in hex format, always including a leading `#`.
 *
 */
fun toHexString(color: Color): String {
    val r = (color.red).toHexByte()
    val g = (color.green).toHexByte()
    val b = (color.blue).toHexByte()

    // Alpha is dropped, so a translucent color comes back opaque from parseHex.
    return "#$r$g$b"
}

/**
 * Converts a single color channel (float value between 0 and 1) to a two-character hexadecimal byte.
 *
 * @return Hex string for the channel value.
 */
private fun Float.toHexByte(): String {
    // Truncates rather than rounds: 0.5 becomes 127 ("7f") and 1.0 becomes 255 ("ff").
    val byte = (this * 255).toInt()
    // Pads single digits, so 10 becomes "0a" and the output stays six characters.
    return byte.toString(radix = 16).padStart(2, '0')
}

/**
 * Parses a hex color string into a [Color] instance.
 *
 * Accepted format:
 * - `#RRGGBB`
 *
 * The first character is always skipped, so the string has to start with a `#`.
 *
 * Example:
 * ```
 * parseHex("#FF5733")
 * ```
 *
 * @param hex The hex string to parse.
 * @return A [Color] object representing the parsed color.
 */
fun parseHex(hex: String): Color {
    // Drops the first character whatever it is, then reads two-digit hex pairs: "#FF5733" gives
    // 255, 87, 51. Fewer than three pairs throws IndexOutOfBoundsException, and a non-hex pair
    // throws NumberFormatException.
    val colors = hex.takeLast(hex.length - 1).chunked(2).map { it.toInt(16) }

    return Color(colors[0], colors[1], colors[2])
}
