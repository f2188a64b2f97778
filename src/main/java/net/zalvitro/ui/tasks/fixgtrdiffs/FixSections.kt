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

/**
 * The sections of one tab: the selected reason (or the next one with fixes) opens expanded, and
 * [onSelected] makes another reason the selected one. One expandable state per reason, kept for
 * this state object's life.
 */
data class SingleExpandedState<T>(val selected: T?, val onSelected: (T) -> Unit) {
    private val options = HashMap<T, net.zalvitro.design.components.ExpandableState>()

    fun optionFor(item: T): net.zalvitro.design.components.ExpandableState =
        options.getOrPut(item) { net.zalvitro.design.components.ExpandableState(item == selected) }
}
