/*
 * Holds the create-sanitation screen's UI pieces as composable lambdas stored in object fields, so
 * every caller gets the same lambda instance. Each piece reads only from the CreateSanitationState
 * passed in: its cancel, save and add-animals callbacks and its form and animal data.
 */
package net.zalvitro.ui.vet.sanitation.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppFieldComponents
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.label
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import org.jetbrains.compose.resources.stringResource

internal object CreateSanitationSingletons {

    /**
     * The RowScope argument is ignored; the row gets only a cancel button wired to state.onCancel.
     */
    val rowContent: @Composable (RowScope, CreateSanitationState) -> Unit =
        { _, state ->
            ActionButton(state.onCancel, icon = AppIcons.Clear)
        }

    val bodyContent: @Composable (CreateSanitationState) -> Unit =
        { state ->
            ActionButton3(
                state.onSave
            )
        }

    /**
     * Emits, top to bottom, the confirm/cancel dialog driven by state.formState, the sanitation
     * fields, an animals heading, the animal summary with the add-animals callback, and a padded
     * divider.
     */
    val formContent: @Composable (CreateSanitationState) -> Unit =
        { state ->
            val formData = state.formData
            ConfirmCancelDialog(state.formState)

            AppFieldComponents.FormContainer {
                SanitationFormView(formData)
            }

            // Animals Section
            AppText3(
                stringResource(Res.StringKeys.label)
            )

            AnimalResumeDataUpdate(
                state.petTypeFilter,
                state.sanitation,
                state.onAddAnimalsPressed
            )

            HorizontalDivider(modifier = Modifier.padding(Dimens.defaultPadding()))
        }
}
