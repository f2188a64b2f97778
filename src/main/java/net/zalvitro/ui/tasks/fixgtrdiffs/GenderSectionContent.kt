/*
 * Shows one animal's gender mismatch as two rows. The first row compares the gender stored on
 * `pair.animal.vaca` with `pair.sirGender`, the second row holds two action buttons. The edit
 * button calls a `GenderSectionEditAction`, which asks `state` to set the animal's gender to
 * `pair.sirGender`. The remove button calls a `GenderSectionRemoveAction`, which passes
 * `animalCode` to `state.notifyGtrGenderChange`. `drawSection` is composable, so it can only be
 * called from inside other Compose content.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.edit
import net.zalvitro.resources.gtr_gender
import net.zalvitro.resources.remove_sex_differences
import net.zalvitro.resources.vpnet_gender

internal class GenderSectionContent(
    private val pair: GtrDiffPair,
    private val genderName: String,
    private val state: FixGtrDiffState,
    private val animalCode: String,
) {

    @Composable
    fun drawSection() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingSmall()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                stringResource(
                    Res.string.vpnet_gender,
                    pair.animal.vaca.gender?.name ?: "",
                )
            )
            AppText(
                stringResource(
                    Res.string.gtr_gender,
                    pair.sirGender.name,
                    genderName,
                )
            )
        }

        Row(
            modifier = Modifier.padding(Dimens.spacingMedium(), Dimens.spacingSmall()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall()),
        ) {
            val editCaption = stringResource(Res.string.edit)
            // The keys make Compose build a new action only when `state`, `animalCode` or `pair`
            // changes, so the handler does not keep an outdated sex pair.
            val editAction =
                remember(state, animalCode, pair) {
                    GenderSectionEditAction(state, animalCode, pair)
                }
            ActionButton(
                editCaption,
                editAction
            )

            // `genderName` fills the caption here as well as the gtr label above, so both texts
            // name the same gender.
            val removeCaption = stringResource(Res.string.remove_sex_differences, genderName)
            val removeAction =
                remember(state, animalCode) {
                    GenderSectionRemoveAction(state, animalCode)
                }
            ActionButton(
                removeCaption,
                removeAction
            )
        }
    }
}
