package net.zalvitro.ui.movements.filter

/**
 * User-facing lifecycle states used to filter movement lists.
 */
enum class MovementFilterStatus {
    /**
     * Declaration order sets the order of options in the filter chip.
     */
    TO_SEND,
    TO_ACCEPT,
    ACCEPTED,
    ACCEPTED_FUTURE,
    APPLIED
}
