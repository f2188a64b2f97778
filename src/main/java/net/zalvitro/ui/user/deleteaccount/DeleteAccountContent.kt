/*
 * Renders the delete-account form as a composable lambda on ColumnScope, inside a FormContainer.
 * Both inputs share the state's form state: the checkbox writes through the understandTheRisks
 * lens, and the email field replaces formData via the updater. The button forwards to
 * state.onDelete.
 */
package net.zalvitro.ui.user.deleteaccount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.AppButton
import net.zalvitro.design.components.AppText
import net.zalvitro.ui.input.CheckboxInput
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.delete_account_button
import net.zalvitro.resources.delete_account_heading
import net.zalvitro.resources.delete_account_notice
import net.zalvitro.resources.email
import net.zalvitro.resources.understand_the_risks
import net.zalvitro.ui.input.StringInputField
import org.jetbrains.compose.resources.stringResource

/** Form of the delete-account screen: explanation, risk checkbox, email confirmation and delete button. */
internal val deleteAccountContent: @Composable ColumnScope.(DeleteAccountState) -> Unit = { state ->
    FormContainer {
        AppText(stringResource(Res.string.delete_account_heading))
        AppText(stringResource(Res.string.delete_account_notice))
        val formState = state.form
        CheckboxInput(
            label = stringResource(Res.string.understand_the_risks),
            formState = formState,
            lens = DeleteAccountForm.understandTheRisksLens(),
        )
        // The callback is remembered keyed on formState, so the same lambda is reused across
        // recompositions until formState changes; it copies formData with only email replaced.
        StringInputField(
            formState.formData.email,
            remember(formState) { { email: String -> formState.updater { it.copy(email = email) } } },
            stringResource(Res.string.email),
        )
        // Pressing calls state.onDelete directly, with no check made here.
        AppButton(stringResource(Res.string.delete_account_button), state.onDelete)
    }
}
