package net.zalvitro.ui.tasks.fixgtrdiffs

/** The warning sections of the fix screen, in the order they are shown. */
enum class MismatchReason2 {
    DIFFERENT_BIRTH_DATE,
    PENDING_BIRTH_ALREADY_IN_GTR,
    PENDING_DEATH_NOT_IN_GTR,
    DIFFERENT_RACE,
}

/** The notification sections of the fix screen: the tasks still to be sent, in the order they are shown. */
enum class PendingKind {
    PENDING_BIRTH,
    PENDING_DEATH,
    PENDING_GENDER,
}
