package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** An animal's state on the farm. ACTIVE is code 0, which the animal-list SQL filters on. */
@Serializable
enum class VacaState(override val code: Int) : CodedEnum {
    ACTIVE(0),
    SOLD(1),
    DEAD(2),
    TRANSFERRED(3),
    INACTIVE(4),
    /** Waiting for its official-document data to be completed. */
    PENDING(5),
    /** An outside bull kept for its semen (the father picker offers it); never on the farm. */
    INSEMINATOR(6);

    companion object {
        val DEFAULT = ACTIVE

        /** The state of the animals a form's selection holds (the movement and checklist selections read it). */
        val SELECTED = ACTIVE

        /** The state of the animals a form's draft selection holds (the movement form's picks). */
        val DRAFT = ACTIVE

        /** The state the animal validator exempts from the code-format and farm checks: the inseminator bulls. */
        val EXEMPT = INSEMINATOR

        fun all(): List<VacaState> = entries

        /** The states of the History list: animals that have left the farm, or disappeared (INACTIVE). */
        fun historicStates(): List<VacaState> = listOf(SOLD, DEAD, TRANSFERRED, INACTIVE)
    }
}
