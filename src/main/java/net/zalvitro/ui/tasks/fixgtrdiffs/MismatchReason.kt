/*
 * Declares a fixed set of named constants, with no fields or methods, split by blank lines into
 * four groups.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Declaration order sets each constant's ordinal and compareTo order, so inserting or reordering
 * constants shifts the ordinals of later ones.
 */
enum class MismatchReason {
    NO_GTR_AUTH_DATUM,
    GTR_UNAVAILABLE_EXPLOITATIONS,
    EXPLOITATION_FIX,
    CODE_FIX,
    IMPERFECT_FIXES,

    NO_CODE_NO_MATCH,
    MISTYPED_CODE,

    ONLY_IN_VAC_APP,
    ONLY_IN_GTR,

    OUT_DEATH,
    OUT_DISAPPEARED,
    OUT_SALE,
    DIFFERENT_GENDER,
}
