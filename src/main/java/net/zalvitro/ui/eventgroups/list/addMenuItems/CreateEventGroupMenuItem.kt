package net.zalvitro.ui.eventgroups.list.addMenuItems

import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter

enum class CreateEventGroupMenuItem {
    Purchase,
    Sale,
    InternalSale,
    VetTreament,
    Sanitation,
    Weight;

    companion object {
        /**
         * Only Commercial and Health filters offer entries; any other group gives an empty list,
         * so the dialog has nothing to pick.
         */
        fun entriesForFilter(filter: EventGroupFilter): List<CreateEventGroupMenuItem> =
            when (filter.eventTypeGroup) {
                EventType.EventTypeGroup.Commercial ->
                    listOf(Purchase, Sale, InternalSale)
                EventType.EventTypeGroup.Health ->
                    listOf(VetTreament, Sanitation, Weight)
                else ->
                    listOf()
            }
    }
}
