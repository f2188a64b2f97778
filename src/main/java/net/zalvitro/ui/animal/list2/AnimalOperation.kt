/*
 * Defines the closed set of actions on selected animals. Because it is sealed, a `when` such as
 * the category mapping must cover every case.
 */
package net.zalvitro.ui.animal.list2

import net.zalvitro.models.Tag

sealed interface AnimalOperation {
    data object WeanOperation : AnimalOperation
    data object VetOperation : AnimalOperation
    data object ToFeederOperation : AnimalOperation
    data object ToReplacementOperation : AnimalOperation
    data object ToAdultOperation : AnimalOperation
    data class RemoveTag(val tag: Tag) : AnimalOperation
    data class AddTag(val tag: Tag) : AnimalOperation
    /**
     * Carries no tag, unlike AddTag and RemoveTag.
     */
    data object CreateTag : AnimalOperation
}
