package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import net.zalvitro.filedialog.rememberGeneratedFileLauncher
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.rpc.v2.label
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultComposable
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.composables.enumcomposables.LanguagePicker
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.resources.Res
import net.zalvitro.resources.animals
import net.zalvitro.resources.animals_description
import net.zalvitro.resources.cancel
import net.zalvitro.resources.confirm
import net.zalvitro.resources.confirm_import
import net.zalvitro.resources.count_conflicts
import net.zalvitro.resources.count_new
import net.zalvitro.resources.count_removed
import net.zalvitro.resources.count_total
import net.zalvitro.resources.count_unchanged
import net.zalvitro.resources.count_updated
import net.zalvitro.resources.count_warnings
import net.zalvitro.resources.download_default
import net.zalvitro.resources.download_description
import net.zalvitro.resources.import_default
import net.zalvitro.resources.import_description
import net.zalvitro.resources.import_file
import net.zalvitro.resources.import_file_description
import net.zalvitro.resources.tip_preload_not_available
import net.zalvitro.resources.user_name_sharing_data
import net.zalvitro.resources.validate_user_file_name
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.WarningCard
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardDivider
import net.zalvitro.design.components.ActionCardGroup
import net.zalvitro.design.components.AnimalsIcon
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.ConfirmIcon
import net.zalvitro.design.components.DownloadIcon
import net.zalvitro.design.components.UploadIcon

@Composable
fun ValidateUserScreen(
	uiDiComponent: UiModule,
	associationId: String,
	userId: String,
	userName: String?
) {
	// The initializer runs only when the owner holds no ViewModel of this type yet, so on
	// recomposition or configuration change the stored instance is reused and changed argument
	// values are not passed into it.
	val viewModel = viewModel {
		create(
			uiDiComponent,
			associationId = associationId,
			userId = userId,
			userName
		)
	}

	// Collection runs only while the lifecycle is at least STARTED; reading through the delegate
	// makes this composable recompose whenever the ViewModel publishes a new LoadAndBackState.
	val loadState by viewModel.uiState.collectAsStateWithLifecycle()

	// The wrapper depends only on the LoadAndBackState value, not on the ViewModel, so it can be
	// driven from any source of that state.
	ValidateUserScreenStateWrapper(
		loadState
	)
}

@Composable
fun ValidateUserScreenStateWrapper(
	loadState: LoadAndBackState<ValidateUserScreenState>
) {
	// The title is passed as a lambda; the trailing content lambda receives the
	// ValidateUserScreenState carried by loadState and renders the screen body.
	loadAndBackStateDataScreen(
		loadState,
		topBarTitle = { stringResource(Res.string.user_name_sharing_data) },
	) { state ->
		ValidateUserScreenContent(
			state = state
		)
	}
}

@Composable
fun ValidateUserScreenContent(
	state: ValidateUserScreenState,
) {
	// Notify the state on every resume.
	LifecycleResumeEffect(Unit) {
		// The Unit key keeps this effect from restarting on recomposition, so onResumed fires once
		// per lifecycle resume.
		state.onResumed()
		// LifecycleResumeEffect requires the block to end with onPauseOrDispose; nothing has to be
		// undone on pause here.
		onPauseOrDispose {}
	}

	// The lambda receives the summary held by state.summary; the when covers NotSharing, Counts
	// and Empty, and each variant picks what the screen shows.
	NetworkResultComposable(
		state.summary,
	) { summary ->
		when (summary) {
			// When the user does not share data, only the warning card is shown, with no counts
			// and no action cards.
			UserValidationSummary.NotSharing -> NotSharingDataWarning()
			is UserValidationSummary.Counts -> ValidateUserBody(summary, state)
			// Sharing, but with no animals yet: nothing to count, export or import.
			UserValidationSummary.Empty -> {}
		}
	}
}

@Composable
private fun NotSharingDataWarning() {
	WarningCard {
		Text(
			text = stringResource(Res.string.tip_preload_not_available),
		)
	}
}

@Composable
private fun ValidateUserBody(
	counts: UserValidationSummary.Counts,
	state: ValidateUserScreenState
) {
	// The dialogs are composed ahead of the body, so the import check and the register
	// confirmation are always part of the Counts screen.
	ValidateUserDialogs(state)

	// This save launcher is started only from the language picker below; the file it returns goes
	// straight to state.onExport.
	val fileLauncher = rememberGeneratedFileLauncher { file ->
		state.onExport(file)
	}
	// Falls back to a default name when the state has none.
	val fileName = state.exportFileName ?: stringResource(Res.string.validate_user_file_name)
	// The picker offers only xlsx files; a cancelled pick yields null and the early return skips
	// onImport, so onImport always receives a real PlatformFile.
	val launcher = rememberFilePickerLauncher(
		type = FileKitType.File(listOf("xlsx")),
		onResult = { file: PlatformFile? ->
			state.onImport(file ?: return@rememberFilePickerLauncher)
		}
	)

	// Choosing a language first reports it to the state and then opens the save launcher with
	// fileName and the xlsx extension, so the language is recorded before the export file comes
	// back.
	if (state.exportLanguageDialogVisible) {
		LanguagePicker(
			ExportLanguage.entries,
			state.onExportLanguageDismiss,
			{ language ->
				state.onExportLanguageSelected(language)
				fileLauncher.launch(fileName, "xlsx")
			},
			{ language -> language.label.toUiText() }
		)
	}

	// A null userName becomes an empty title instead of failing.
	InfoCard(
		icon = AppIcons.Person,
		title = state.userName.orEmpty(),
	) {
		InfoRow(
			text = stringResource(Res.string.count_total),
			description = counts.total.toString(),
		)

		InfoRow(
			text = stringResource(Res.string.count_new),
			description = counts.newCount.toString(),
		)

		InfoRow(
			text = stringResource(Res.string.count_updated),
			description = counts.updatedCount.toString(),
		)

		InfoRow(
			text = stringResource(Res.string.count_removed),
			description = counts.removedCount.toString(),
		)

		InfoRow(
			text = stringResource(Res.string.count_unchanged),
			description = counts.unchangedCount.toString(),
		)

		InfoRow(
			text = stringResource(Res.string.count_conflicts),
			description = counts.conflictCount.toString(),
		)

		// Six count rows are shown even when their value is zero; the warnings row appears only
		// for a positive count, so warningCount 0 hides it and 2 shows it.
		if (counts.warningCount > 0) {
			InfoRow(
				text = stringResource(Res.string.count_warnings),
				description = counts.warningCount.toString(),
			)
		}
	}

	Spacer()

	// The export card passes no enabled flag, while the animals, import and register cards each
	// follow their own state flag.
	ActionCardGroup {
		ActionCard(
			title = stringResource(Res.string.download_default),
			subtitle = stringResource(Res.string.download_description),
			icon = DownloadIcon,
			onClick = state.onExportClick,
		)

		ActionCardDivider()
		ActionCard(
			title = stringResource(Res.string.animals),
			subtitle = stringResource(Res.string.animals_description),
			icon = AnimalsIcon,
			onClick = state.onAnimalsClick,
			enabled = state.animalsEnabled,
		)

		ActionCardDivider()
		ActionCard(
			title = stringResource(Res.string.import_default),
			subtitle = stringResource(Res.string.import_description),
			icon = UploadIcon,
			onClick = {
				launcher.launch()
			},
			enabled = state.importEnabled,
		)

		ActionCardDivider()
		ActionCard(
			title = stringResource(Res.string.import_file),
			subtitle = stringResource(Res.string.import_file_description),
			icon = ConfirmIcon,
			onClick = state.onRegisterClick,
			enabled = state.registerEnabled,
		)
	}
}

@Composable
private fun ValidateUserDialogs(state: ValidateUserScreenState) {
	// Copying importCheck into a local lets the null check smart-cast it, so the dialog receives
	// the same non-null value that was tested.
	val check = state.importCheck
	if (check != null) {
		ValidationImportDialog(
			check,
			state.onConfirmImport,
			state.onDismissImport,
		)
	}

	// Unlike the import dialog, this one has no visibility check here, so whether it shows rests
	// entirely with registerConfirmationDialogState.
	MyConfirmRemoveDialog(
		confirmationDialogState = state.registerConfirmationDialogState,
		title = stringResource(Res.string.import_file),
		body = stringResource(Res.string.confirm_import),
		removeLabel = stringResource(Res.string.confirm),
		cancelLabel = stringResource(Res.string.cancel),
	)
}

/**
 * These counts include warningCount = 2, so the preview shows all seven rows plus the four action
 * cards.
 */
@Preview
@Composable
private fun ValidateUserScreenPreview() {
	PreviewHost {
		ValidateUserScreenContent(
			state = buildUiState(
				summary = UserValidationSummary.Counts(
					total = 42,
					newCount = 10,
					updatedCount = 5,
					removedCount = 2,
					unchangedCount = 20,
					conflictCount = 3,
					warningCount = 2
				),
			)
		)
	}
}

/**
 * A NotSharing summary makes the preview show only the warning card.
 */
@Preview
@Composable
private fun ValidateUserScreenNotSharingPreview() {
	PreviewHost {
		ValidateUserScreenContent(
			state = buildUiState(
				summary = UserValidationSummary.NotSharing,
			)
		)
	}
}

/**
 * The summary is wrapped in a successful NetworkResultState whose reload does nothing. Every
 * action flag is true, the language dialog is hidden, importCheck is null so no import dialog
 * shows, and all callbacks are no-ops. The result renders the content without a ViewModel.
 */
internal fun buildUiState(
	summary: UserValidationSummary
): ValidateUserScreenState {
	return ValidateUserScreenState(
		summary = NetworkResultState(
			data = LoadResult.Success(summary),
			onReload = {}
		),
		userName = "Laia Vidal Roca",
		onExportClick = {},
		animalsEnabled = true,
		onAnimalsClick = {},
		exportLanguageDialogVisible = false,
		onExportLanguageDismiss = {},
		onExportLanguageSelected = {},
		onExport = {},
		exportFileName = "Laia-Vidal-Roca",
		importEnabled = true,
		onImport = {},
		importCheck = null,
		onConfirmImport = {},
		onDismissImport = {},
		registerEnabled = true,
		onRegisterClick = {},
		registerConfirmationDialogState = ConfirmationDialogState(),
		onResumed = {},
	)
}
