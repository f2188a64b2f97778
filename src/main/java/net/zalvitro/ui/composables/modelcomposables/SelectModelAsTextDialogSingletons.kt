/*
 * Provides composable lambdas built on sample data. textLambda shows a selection dialog over the
 * sample animals with nothing selected and no-op handlers, and actionLambda shows the action
 * button label. The private helpers exist only to be passed as function references.
 */
package net.zalvitro.ui.composables.modelcomposables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import net.zalvitro.models.Vaca
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.Strings
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

object SelectModelAsTextDialogSingletons {

    @Composable
    private fun DialogText() {
        // Only three arguments are given here, so the constructor's remaining parameters, such as
        // the count and callbacks, fall back to their defaults.
        val f = SelectInputState("", SampleData.SAMPLE.sampleVacas, null)
        SelectModelAsTextDialog(
            f,
            ::noopStringHandler, ::toModelState, ::noopAction, null, false, null)
    }

    private fun noopStringHandler(s: String) {}

    @Composable
    private fun ActionContent(scope: RowScope) {
        Text(stringResource(Strings.actionButtonLabel(StringKeys.ConflictMessage)))
    }

    val actionLambda: @Composable RowScope.() -> Unit = { ActionContent(this) }
    val textLambda: @Composable () -> Unit = { DialogText() }

    private fun noopAction() {}

    private fun toModelState(vaca: Vaca): UiText {
        // Throws a NullPointerException if tagForPair returns null for this animal.
        return AnimalIcons.tagForPair(vaca, null)!!
    }

}
