/*
 * Maps each SortOption to string resources: titleFor picks a title per option, while labelFor
 * picks only by direction. Both when expressions lack an else branch, so a new SortOption fails to
 * compile until it is handled here.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Strings
import org.jetbrains.compose.resources.StringResource
import net.zalvitro.resources.ConflictMessage

object ConsanguinitySortLabels {
fun titleFor(option: SortOption): StringResource = when (option) {
    SortOption.WORST_SCORE -> Strings.sortByWorstScore(Res2.StringKeys.ConflictMessage)
    SortOption.FEMALE_CODE -> Strings.sortByFemaleCode(Res2.StringKeys.ConflictMessage)
}

/**
 * Both options share one pair of labels, so only ascending matters; for example, FEMALE_CODE with
 * ascending=false yields the sortDescending resource.
 */
fun labelFor(option: SortOption, ascending: Boolean): StringResource = when (option) {
    SortOption.WORST_SCORE, SortOption.FEMALE_CODE -> {
        if (ascending) {
            ErrorMessages.sortAscending(Res2.StringKeys.ConflictMessage)
        } else {
            ErrorMessages.sortDescending(Res2.StringKeys.ConflictMessage)
        }
    }
}
}
