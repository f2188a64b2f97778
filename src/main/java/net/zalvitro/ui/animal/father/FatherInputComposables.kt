/*
 * Holds a reusable row renderer for animal list records.
 */
package net.zalvitro.ui.animal.father

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.animal.AnimalRow

object FatherInputComposables {
    /**
     * Renders the record with AnimalRow and passes the click callback through unchanged.
     */
    private val sharedComposable:
            @Composable (
            record: AnimalListData,
            onClick: () -> Unit
    ) -> Unit = { record, onClick ->
        AnimalRow(
            animalListData = record,
            onClick = onClick
        )
    }
}
