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
         * Only the commercial (THIRD) and health (FOURTH) filters offer entries; any other group gives an empty list,
         * so the dialog has nothing to pick.
         */
        fun entriesForFilter(filter: EventGroupFilter): List<CreateEventGroupMenuItem> =
            when (filter.eventTypeGroup) {
                EventType.EventTypeGroup.THIRD ->
                    listOf(Purchase, Sale, InternalSale)
                EventType.EventTypeGroup.FOURTH ->
                    listOf(VetTreament, Sanitation, Weight)
                else ->
                    listOf()
            }
    }
}
