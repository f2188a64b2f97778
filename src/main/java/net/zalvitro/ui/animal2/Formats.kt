package net.zalvitro.ui.animal2

/** [NumberFormatter.format] in the call form the screens import: value.format(decimals). */
fun Number.format(decimals: Int): String = NumberFormatter.format(this, decimals)
