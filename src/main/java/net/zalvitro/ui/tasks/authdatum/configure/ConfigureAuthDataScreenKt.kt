/*
 * Shows the screen for choosing the credentials used with one SIR implementation, turning a view
 * model's list state into Compose UI. The screen builds the view model through a factory, collects
 * its state with lifecycle awareness and hands it to the content, which lets
 * LoadWithBackStateScreens draw the title and body. The body is drawn top to bottom: the device
 * certificate card, the saved credentials, one block per exploitation with its credential for each
 * auth type, an add button and an optional picking dialog. Every user action goes back through
 * callbacks carried in the state, so none of these composables keeps state of its own.
 */
package net.zalvitro.ui.tasks.authdatum.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppIconViews
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.IconComponents
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.VerificationState
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.resources.Res
import net.zalvitro.resources.addNewAuthDatum
import net.zalvitro.resources.chooseAuthDataMessage
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.dismiss
import net.zalvitro.resources.mov_pending
import net.zalvitro.resources.validation_success
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateCard
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateState
import net.zalvitro.ui.tasks.toAuthType
import net.zalvitro.ui.tasks.toUiString

@Composable
fun ConfigureAuthDataScreen(uiDiComponent: UiModule,onAuthenticationSuccessStep: AuthDataAction){
    // viewModel() runs the initializer only when the owner's store has no such view model yet, so
    // new uiDiComponent or onAuthenticationSuccessStep values passed on recomposition do not reach
    // a view model that already exists.
    val viewModel: AuthDatumViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                AuthDatumViewModelFactory.create(uiDiComponent, onAuthenticationSuccessStep)
            }
        }
    )
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered while the
    // screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    ConfigureAuthDataContent(uiState)
}

@Composable
fun ConfigureAuthDataContent(
    loadState: LoadAndBackState<AuthDatumListState>,
){
    // The content takes its state directly rather than a view model, which lets the preview render
    // it from sample data; the title and body lambdas receive the loaded list state.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { data -> listTitle(data) },
        body = { state -> ConfigureAuthDataBody(state) },
    )
}

/**
 * The device certificate card, the credentials (a tap edits one), the farms with the credential
 * linked per auth type (the edit icon picks another), the add button and the picking dialog.
 */
@Composable
private fun ConfigureAuthDataBody(state: AuthDatumListState) {
    // The card is drawn only when the state carries a certificate, and it always comes before the
    // credential rows.
    state.certificate?.let { DeviceCertificateCard(it, beforeCredentialsForm = true) }
    // A tap passes only the credential's id up to state.onClick.
    state.authDataList.forEach { authData -> AuthDataRow(authData, onClick = { state.onClick(authData.id) }) }
    // Each exploitation entry gets a block of rows, and its edit icons report back through
    // state.onEditExploitationAuth.
    state.exploitationEntries.forEach { entry -> ExploitationAuthEntryRow(entry, state.onEditExploitationAuth) }
    ActionButton(stringResource(Res.string.addNewAuthDatum), state.onAddNew)
    // The dialog is part of the composition only while the state holds a dialog state, so setting
    // it to null closes it.
    state.selectAuthDialog?.let { SelectAuthDataDialog(it) }
}

@Preview
@Composable
private fun ConfigureAuthDataScreenOnDeviceSirPreview() {
    PreviewHost {
        // fromValue wraps the sample list into the load-and-back state that the content expects,
        // with no view model involved.
        ConfigureAuthDataContent(SampleData.onDeviceSirListState().fromValue({}))
    }
}

// Sample list state for an on-device SIR with no exploitations yet
private fun SampleData.onDeviceSirListState() = AuthDatumListState(
    authDataList = emptyList(),
    onAddNew = {},
    onClick = { _ -> },
    onEditExploitationAuth = { _, _ -> },
    sirImpl = SirImpl.ON_DEVICE,
    certificate = DeviceCertificateState(
        SirImpl.ON_DEVICE,
        CertificateStoreKind.APP_STORE,
        VerificationState.NotVerifiedState(null),
        true,
        false,
        {},
        {},
        {},
        {},
    ),
)

@Composable
fun ExploitationAuthEntryRow(
    entry: ExploitationAuthEntry,
    onEdit: (exploitationId: String, authType: AuthType) -> Unit
){
    Column(
        modifier = Modifier.padding(Dimens.cardPadding)
    ){
        // The icon is read once and shared by every row of the entry.
        val editIcon = AppIcons.editIcon
        // One row is drawn per auth type of the entry; for example, an entry with PASSWORD and
        // FILE_CERTIFICATE yields two rows, with the exploitation's name only on the first.
        entry.authByType.forEachIndexed { index, (type, authDatum) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first row and the later rows both give this column weight 1, so the
                // credential column lines up across all rows.
                if (index == 0) {
                    AppText.body(entry.exploitation.toString(), modifier = Modifier.weight(1f))
                } else {
                    // pusty slot pod kolumnę Exploitation na wierszach kolejnych
                    Spacer(Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppIconViews.small(
                        icon = iconForAuthType(type),
                    )
                    // With no credential linked for this type, the conflict hint is shown in place
                    // of a username.
                    authDatum?.let { datum ->
                        AppText.caption(datum.username)
                    } ?: AppText.hint(stringResource(Res.string.conflictMessage))
                }
                // The callback gets the exploitation's id together with this row's type, so the
                // handler knows which slot to fill.
                ActionButton.iconButton(
                    icon = editIcon,
                    onClick = { onEdit(entry.exploitation.id, type) }
                )
            }
        }
    }
}

@Composable
private fun listTitle(data: AuthDatumListState): String {
    // The title fills chooseAuthDataMessage with the SIR's label from toUiString.
    val sirLabel = data.sirImpl.toUiString()
    return stringResource(
        Res.string.chooseAuthDataMessage,
        sirLabel
    )
}
@Composable
fun AuthDataRow(authData: AuthData, onClick: () -> Unit) {
    val icon = iconForAuthType(authData.authType)
    // A credential the registry accepted reads Validated; one only saved from the form, Pending.
    val icon2Text = stringResource(if (authData.validation == AuthSource.VALIDATED) Res.string.validation_success else Res.string.mov_pending)
    IconComponents.ListItemCard(
        icon = icon,
        title = authData.username,
        subtitle = icon2Text,
        onClick = onClick,
        padding = Dimens.itemSpacing,
    )
}

/**
 * The when is used as an expression and must cover every AuthType, so adding a new type stops
 * compilation here until it is mapped; all three certificate kinds share one icon.
 */
fun iconForAuthType(authType: AuthType): ImageVector = when(authType) {
    AuthType.PASSWORD -> AppIcons.passwordIcon
    AuthType.FILE_CERTIFICATE, AuthType.STORE_CERTIFICATE, AuthType.CARD_CERTIFICATE -> AppIcons.certificateIcon
}
/**
 * A SIR's icon is the icon of the auth type that toAuthType maps it to.
 */
fun iconForSir(sir: SirImpl): ImageVector = iconForAuthType(sir.toAuthType())
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectAuthDataDialog(
    state: SelectAuthDialogState
) {
    // Dismissing the dialog from outside it calls the same onDismiss as the Dismiss button does.
    BasicAlertDialog(onDismissRequest = state.onDismiss) {
        Card{
            Column{
                // Rows in the dialog report their id to onSelect rather than to the screen's
                // onClick.
                state.authDataList.forEach { authData ->
                    AuthDataRow(authData, onClick = { state.onSelect(authData.id) })
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The add button is shown only when the dialog state supplies an onAddNew
                    // callback; the Dismiss button is always shown.
                    if (state.onAddNew != null) {
                        TextButton(onClick = state.onAddNew){
                            Text(stringResource(Res.string.addNewAuthDatum))
                        }
                    }
                    TextButton(onClick = state.onDismiss){
                        Text(stringResource(Res.string.dismiss))
                    }
                }
            }
        }
    }
}
