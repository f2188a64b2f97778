/*
 * Orders DifferentExploitation entries by their GTR exploitation code with compareValues, where a
 * null code, if the type allows one, sorts before any non-null code.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.GtrZalviTroDiff.DifferentExploitation

class ValueComparator : Comparator<DifferentExploitation> {
    override fun compare(
        lhs: DifferentExploitation,
        rhs: DifferentExploitation
    ): Int {
        val leftValue = lhs.gtrExploitation.code
        val rightValue = rhs.gtrExploitation.code
        return compareValues(leftValue, rightValue)
    }
}
