/*
 * A sealed choice between a Date holding a LocalDate and an OtherFarm holding an Exploitation, so
 * `when` matches over it can be exhaustive.
 */
package net.zalvitro.ui.eventgroups.detail

import kotlinx.datetime.LocalDate
import net.zalvitro.models.Exploitation

sealed interface EventGroup2 {

    data class Date(val date: LocalDate) : EventGroup2

    data class OtherFarm(val exploitation: Exploitation) : EventGroup2

}
