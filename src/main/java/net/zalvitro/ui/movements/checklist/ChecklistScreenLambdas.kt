/*
 * Supplies composable slot contents: an empty title and three row labels. Each label is a Text
 * whose string comes from stringResource applied to an AppStrings lookup, and every lookup gets
 * the same ConflictMessage key.
 */
package net.zalvitro.ui.movements.checklist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import net.zalvitro.resources.AppStrings
import net.zalvitro.resources.Res2
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

object ChecklistScreenLambdas {
    /**
     * Held as a val in an object, so every access returns the same lambda instance.
     */
    val titleLambda: @Composable () -> Unit = {
        titleContent()
    }

    // Intentionally renders nothing.
    @Composable
    private fun titleContent() {
    }

    /**
     * The RowScope argument is passed on, but the content never uses it.
     */
    val firstLabelLambda: @Composable (RowScope) -> Unit = {
        firstLabelContent(it)
    }

    @Composable
    private fun firstLabelContent(scope: RowScope) {
        Text(text = stringResource(AppStrings.checklistFirstButtonLabel(Res2.StringKeys.ConflictMessage)))
    }

    val secondLabelLambda: @Composable (RowScope) -> Unit = {
        secondLabelContent(it)
    }

    @Composable
    private fun secondLabelContent(scope: RowScope) {
        Text(text = stringResource(AppStrings.checklistSecondButtonLabel(Res2.StringKeys.ConflictMessage)))
    }

    /**
     * Follows the same pattern as the first two labels; only the AppStrings function differs.
     */
    val thirdLabelLambda: @Composable (RowScope) -> Unit = {
        thirdLabelContent(it)
    }

    @Composable
    private fun thirdLabelContent(scope: RowScope) {
        Text(text = stringResource(AppStrings.checklistThirdButtonLabel(Res2.StringKeys.ConflictMessage)))
    }
}
