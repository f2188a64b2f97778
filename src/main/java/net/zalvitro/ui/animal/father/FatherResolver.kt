package net.zalvitro.ui.animal.father

import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.emptyText

/**
 * Resolves the tag text for an animal and its parent, falling back to empty text.
 */
fun resolveFather(animal: VacaRecord): UiText {
    // A null from tagForPair becomes emptyText, so callers never receive null.
    return tagForPair(animal.vaca, animal.parentVaca) ?: emptyText()
}
