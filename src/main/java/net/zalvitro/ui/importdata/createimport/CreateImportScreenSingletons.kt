/*
 * Builds the create-import screen from three composable lambdas, each driven by one
 * CreateImportState. One draws back and save icon buttons, one draws permission dialogs, an
 * optional confirm dialog, the form fields and a conflict note, and one draws a cancel button
 * inside a row. The form fields edit CreateImportFormData through this package's lenses on
 * state.uiState. Keeping the lambdas as vals of an object hands callers the same instance on every
 * access.
 */
package net.zalvitro.ui.importdata.createimport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.form.FormDataState
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.IconActionButton
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.permissions.PermissionDialogs
import net.zalvitro.resources.ConflictText
import net.zalvitro.resources.Res
import net.zalvitro.resources.back
import net.zalvitro.resources.cancel
import net.zalvitro.resources.codeLabel
import net.zalvitro.resources.codeMessage
import net.zalvitro.resources.nameLabel
import net.zalvitro.resources.save
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.input.StringInputForm
import org.jetbrains.compose.resources.stringResource

internal object CreateImportScreenSingletons {
    val rowLambda: @Composable (CreateImportState) -> Unit =
        { state -> renderFieldRow(state) }

    val columnLambda: @Composable (CreateImportState) -> Unit =
        { state -> renderCreateForm(state) }

    @Composable
    private fun renderFieldRow(state: CreateImportState) {
        // These buttons only forward the state's onBack and onSave callbacks and hold no logic of
        // their own.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
            verticalAlignment = Alignment.Top,
        ) {
            IconActionButton(
                label = stringResource(Res.string.back),
                imageVector = AppIcons.back,
                onClick = state.onBack,
            )
            IconActionButton(
                label = stringResource(Res.string.save),
                imageVector = AppIcons.save,
                onClick = state.onSave,
            )
        }
    }

    @Composable
    private fun renderFormFields(
        formState: FormDataState<CreateImportFormData>,
        scope: ColumnScope,
    ) {
        TitleText(
            text = stringResource(Res.string.codeMessage),
        )

        val exploitationCodeText = stringResource(Res.string.codeLabel)
        // Each StringInputForm reads and writes one field of the form state through its lens; only
        // the code is marked required, which matches toValidFormData turning a blank name into
        // null.
        StringInputForm(
            formState,
            lens = exploitationCodeLens(CreateImportFormData),
            label = exploitationCodeText,
            required = true,
        )

        val exploitationNameText = stringResource(Res.string.nameLabel)
        StringInputForm(
            formState,
            lens = exploitationNameLens(CreateImportFormData),
            label = exploitationNameText,
        )
    }

    @Composable
    private fun renderCreateForm(state: CreateImportState) {
        // The permission dialogs depend only on the navigator and are composed on every pass,
        // whether or not the confirm dialog is showing.
        PermissionDialogs(state.navigator)
        val formState = state.uiState

        // The confirm dialog stays in the composition only while filterState.visible is true and
        // drops out as soon as it becomes false.
        if (state.filterState.visible) {
            ConfirmRemoveDialog(state.filterState)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Here this is the container's ColumnScope receiver, so the fields are laid out inside
            // FormContainer rather than directly in the outer Column.
            FormContainer {
                renderFormFields(
                    formState = formState,
                    scope = this,
                )
            }
            // The conflict note sits below the container and is always shown.
            BodyText(text = stringResource(Res.string.ConflictText))
        }
    }

    /**
     * The caller's RowScope comes in as an ordinary first parameter rather than a receiver and is
     * passed straight on with the state.
     */
    val sectionLambda: @Composable (RowScope, CreateImportState) -> Unit =
        { scope, state ->
            renderScopedContent(
                scope = scope,
                state = state,
            )
        }

    @Composable
    private fun renderScopedContent(
        scope: RowScope,
        state: CreateImportState,
    ) {
        // Cancel is the only control in this section, and it calls state.onCancel directly.
        ActionButton(stringResource(Res.string.cancel), action = state.onCancel)
    }
}
