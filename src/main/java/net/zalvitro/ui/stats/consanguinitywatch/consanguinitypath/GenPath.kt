package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

/**
 * Keeps ids as Strings, unlike CommonAncestorPaths, which holds Vaca objects.
 */
data class GenPath(
    val parents1: List<String>,
    val parents2: List<String>,
    val common: String
)
