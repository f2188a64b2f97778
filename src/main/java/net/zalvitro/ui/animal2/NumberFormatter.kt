package net.zalvitro.ui.animal2

import java.util.Locale

/** Formats numbers for display with a fixed number of decimals and the given decimal separator. */
object NumberFormatter {
    fun format(value: Number, decimals: Int = 2, decimalSeparator: String = ","): String =
        String.format(Locale.ROOT, "%.${decimals}f", value.toDouble()).replace(".", decimalSeparator)
}
