/*
 * Sorts every animal operation into one of three groups: tag edits, stage changes or general.
 */
package net.zalvitro.ui.animal.list2

enum class OperationCategory {
    General,
    ChangeStage,
    Tags;

    companion object {
        /**
         * The `when` has no else branch, so adding a new AnimalOperation breaks compilation until
         * it is mapped here. For example, VetOperation maps to General.
         */
        fun categoryOf(operation: AnimalOperation): OperationCategory {
            return when (operation) {
                is AnimalOperation.AddTag,
                is AnimalOperation.RemoveTag,
                AnimalOperation.CreateTag,
                -> Tags

                AnimalOperation.ToAdultOperation,
                AnimalOperation.ToFeederOperation,
                AnimalOperation.ToReplacementOperation,
                AnimalOperation.WeanOperation,
                -> ChangeStage

                AnimalOperation.VetOperation -> General
            }
        }
    }
}
