/*
 * Builds the import options screen state and the click handlers that lead to each import route.
 * Six flows are combined into one ImportWelcomeState: the country-based visible items, the two
 * dialog controller states, the user, the settings and the filtered integrations. Most handlers
 * run through runIfAllowed, which shows an error instead of acting when the current user's
 * isValidAccount is true. At construction a coroutine counts PENDING entries and shows the
 * official dialog if any exist.
 */
package net.zalvitro.ui.importdata.options

import androidx.compose.ui.platform.UriHandler
import app.flow.combine6
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.data.room.VacaDao
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.VacaState
import net.zalvitro.platform.DesktopPlatform
import net.zalvitro.platform.PlatformType
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.StoragePermissionMessage
import net.zalvitro.resources.StringKeys
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.snackbar.showError
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.IntegrationTypeMapper
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.navigateAfterAuthCheck
import net.zalvitro.ui.user.countries.CountryRepository

class ImportOptionsViewModel(
    private val uriHandler: UriHandler,
    private val appContext: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val coroutineLauncher: UseCaseLauncher,
    private val userRepository: UserRepository,
    private val settingsDao: VacaDao,
    private val importRepository: AuthDataRepository,
    private val taskRepository: TaskIntegrationFlows
) : BaseViewModel() {

	/**
	 * Each listed platform type maps to false, so isImportSupported reports false on all three.
	 */
	private val importSupported: Boolean = when (DesktopPlatform.getDesktop()) {
		PlatformType.ANDROID, PlatformType.DESKTOP, PlatformType.IOS -> false
	}

	/**
	 * Both callbacks return true without further work.
	 */
	val templateToggle: ConfirmDialogController = ConfirmDialogController(
        onConfirmationRequest = ::isTemplateAllowed,
        onDismissRequest = ::isTemplateVisible
    )
	/**
	 * The dismiss callback navigates to the splash screen before returning true.
	 */
	val officialToggle: ConfirmDialogController = ConfirmDialogController(::isOfficialAllowed, ::navigateAndAllow)

	init {
		scope.launch {
			// A non-zero count of PENDING rows opens the official dialog; a count of zero leaves
			// it hidden.
			if (settingsDao.countByState(VacaState.PENDING) != 0) {
				officialToggle.show()
			}
		}
	}

	/**
	 * Null users and users without a country code emit nothing, so downstream flows wait until a
	 * user with a code arrives.
	 */
	private val countryFlow = flow {
		userRepository.getUserFlow().collect { user ->
			user?.getCountryCode()?.let { code ->
                emit(code)
            }
		}
	}

	/**
	 * distinctUntilChanged stops a repeated country code from rebuilding the visible items on
	 * every user update.
	 */
	val importStateFlow = countryFlow
		.distinctUntilChanged()
		.map {
			// A code equal to the default country yields VisibleItems(true, true); any other code
			// yields VisibleItems(false, false).
			val onSupporter = (it == CountryRepository.defaultCountryCode)
			ImportWelcomeState.VisibleItems(onSupporter, onSupporter)
		}

	/**
	 * combine6 produces no state until all six flows have emitted once; the user value is ignored,
	 * but each new user emission still rebuilds the state.
	 */
	val uiState: StateFlow<UiRequest<ImportWelcomeState>> = toResultStateFlow(
		combine6(
			flow1 = importStateFlow,
			flow2 = templateToggle.state,
			flow3 = officialToggle.state,
			flow4 = userRepository.getUserFlow(),
			flow5 = settingsDao.observeSettings(),
			flow6 = taskRepository.observeFilteredIntegrations()
		) { visibleItems, templateState, officialState, _, settingsFlag, sirImpl ->
			ImportWelcomeState(
				integrationType = sirImpl,
				visibleItems = visibleItems,
				isTemplateVisible = templateState,
				isImportSupported = isImportSupported(),
				isOfficialDocumentToggleVisible = officialState,
				isConflicting = settingsFlag,
				onExcelImportClick = ::importExcelTemplate,
				onOfficialDocumentClick = ::importOfficialDocument,
				onAnotherAppImportClick = ::importFromAnotherApp,
				onScanImportClick = ::barcodeImport,
				onManualImportClick = ::manualImport,
				onGtrImportClick = ::gtrImport,
				onBirthImportClick = ::importBirthReport,
				onImportSupportClick = { }
			).toSuccess()
		}
	)

	fun isImportSupported(): Boolean = importSupported

	fun checkStoragePermission() {
		// When barcodes cannot be read, the template dialog is shown and no permission message is
		// sent.
		if (!DesktopPlatform.getDesktop().canReadBarCodes()) {
			templateToggle.show()
			return
		}
		scope.launch {
			appContext.messageSink.showMessage(StringKeys.StoragePermissionMessage.toUiText())
		}
	}

    fun runIfAllowed(action: () -> Unit) {
        // The !! throws if there is no current user; a true isValidAccount shows the conflict
        // error and skips the action.
        if (userRepository.getCurrentUser()!!.isValidAccount) {
			appContext.messageSink.showError(StringKeys.ConflictMessage)
		} else {
            action()
        }
    }

	fun barcodeImport() {
		runIfAllowed {
			navigator.navigateWith(ImportDestinations.CreateImportDestination)
		}
	}

	fun manualImport() {
		runIfAllowed {
			navigator.navigateWith(ImportDestinations.CreateImportDestination)
		}
	}

	fun gtrImport() {
		// The body runs inside runCatchingSuspend, and the IllegalStateException is raised when
		// the current state has no integration type yet.
		scope.launch { coroutineLauncher.runCatchingSuspend {
			val sirImpl = uiState.value.getOrNull()?.getSirImpl()
				?: throw IllegalStateException("Should not occur")
			// When no unvalidated entries exist for the mapped kind, GTR goes to its welcome
			// screen and other types go through the auth check; when such entries exist, the user
			// goes to the GTR import start, but only if runIfAllowed permits it.
			when (importRepository.getDao10().hasUnvalidatedByType(IntegrationTypeMapper.toTaskKind(sirImpl))) {
				false -> when (sirImpl) {
					SirImpl.GTR -> navigator.navigateWith(TasksDestinations.GtrWelcomeScreenDestination(AuthDataAction.IMPORT))
					else -> navigateAfterAuthCheck(
						navigator,
						importRepository.getDao10(),
						AuthDataAction.IMPORT
					)
				}
				true -> runIfAllowed {
					navigator.navigateWith(ImportDestinations.GtrImportStartDestination)
				}
			}
		} }
	}

	fun importBirthReport() {
		runIfAllowed {
			navigator.navigateWith(ImportDestinations.ImportBirthReportDestination)
		}
	}

	fun importExcelTemplate() {
		// The account check runs twice here, once in this call and once inside launchImportSelect.
		runIfAllowed { launchImportSelect(ImportSource.TEMPLATE) }
	}

	fun importOfficialDocument() {
		runIfAllowed { launchImportSelect(ImportSource.OFFICIAL) }
	}

    fun importFromAnotherApp() {
		runIfAllowed { launchImportSelect(ImportSource.OTHER_APP) }
	}

	private fun launchImportSelect(source: ImportSource) = runIfAllowed {
		navigator.navigateWith(ImportDestinations.SheetImportSelectDataDestination(source))
	}

    /**
     * Returns true whether or not the navigation ran.
     */
    private fun openSheetImport(): Boolean = runIfAllowed {
		navigator.navigateWith(ImportDestinations.SheetImport(true))
	}.let { true }

    private fun isTemplateAllowed(): Boolean = true
    private fun isTemplateVisible(): Boolean = true
    private fun isOfficialAllowed(): Boolean = true
    /**
     * The navigation happens first, then true is returned.
     */
    private fun navigateAndAllow(): Boolean = navigator.navigate(Destination.SplashScreen).let { true }
}
