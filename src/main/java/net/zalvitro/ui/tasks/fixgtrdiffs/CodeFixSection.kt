/*
 * Renders one padded row holding a single action button that, when pressed, asks the shared
 * FixGtrDiffState to attach the diff's animal code to a stored animal record.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.code_fix
import org.jetbrains.compose.resources.stringResource

/**
 * The record that receives the code is taken from detail, while the code comes from animal, so
 * callers must pass a detail and an AnimalData for the same animal.
 */
internal class CodeFixSection(
    val animal: AnimalData,
    val state: FixGtrDiffState,
    val detail: AnimalDetail
) {
    @Composable
    fun renderCodeFixRow() {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = Dimens.horizontalPadding,
                    vertical = Dimens.spacing
                ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            // The label is the code_fix string with animal.code as its format argument; the click
            // only calls state.
            ActionButton(
                stringResource(Res.string.code_fix, animal.code),
                {
                    state.addCodeToAnimal(detail.vaca.id, animal.code)
                }
            )
        }
    }
}
