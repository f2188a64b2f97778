/*
 * Builds the settings screen state by merging the non-null user, the country and region looked up
 * from that user, filtered task integrations and two dialog states into one SettingsState,
 * published through toResultStateFlow. The state carries references to this view model's handlers,
 * so the screen acts only through them, and most handlers push a destination onto the shared
 * NavigationEventQueue. The advanced settings screen opens only from the warning dialog's
 * confirmation callback.
 */
package net.zalvitro.ui.settings

import app.flow.combine6
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import net.zalvitro.SpeciesCatalog
import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SyncManager3
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.user.UserDestinations
import net.zalvitro.ui.user.countries.CountryRepository

class SettingsViewModel internal constructor(
    private val navigator: NavigationEventQueue,
    private val stateHolder: UseCaseLauncher,
    private val userRepository: UserRepository,
    private val countryRepository: CountryRepository,
    private val farmRepository: SpeciesCatalog,
    private val syncManager: SyncManager3,
    private val tasksSource: TaskIntegrationFlows,
) : BaseViewModel() {
    /**
     * Shares the navigator, launcher and user repository with this view model; its flow supplies
     * the dialogState part of uiState.
     */
    val settingsHelper = SignOutViewModel(navigator, stateHolder, userRepository)
    /**
     * The callback runs when the warning is confirmed, and SettingsState exposes show so the
     * screen can open the dialog.
     */
    private val warningDialog = ConfirmDialogController(::advancedSettingsWarningAccepted)

    /**
     * Null users are dropped, so uiState emits nothing until a user is present.
     */
    val userFlow = userRepository.userFlow.filterNotNull()
    /**
     * distinctUntilChanged keeps a lookup from running on every user emission, only when the code
     * changes; a null code yields a null country.
     */
    val countryFlow = userFlow
        .map { it.countryCode }
        .distinctUntilChanged()
        .map { countryId -> countryId?.let { countryRepository.findByCode(it) } }
    /**
     * Resolved the same way as the country, with a null regionId giving a null region.
     */
    val farmFlow = userFlow
        .map { it.regionId }
        .distinctUntilChanged()
        .map { farmId -> farmId?.let { farmRepository.findModel(farmId) } }

    private val integrationFlow = tasksSource.observeFilteredIntegrations()

    /**
     * The lambda gets the latest value of each of the six flows in the listed order, and any new
     * emission rebuilds the whole SettingsState.
     */
    val uiState =
        combine6(
            settingsHelper.flow,
            warningDialog.flow,
            userFlow,
            countryFlow,
            farmFlow,
            integrationFlow,
        ) { dialogState, advancedWarningState, user, country, region, sirImpl ->
            SettingsState(
                user,
                country,
                region,
                sirImpl,
                dialogState,
                advancedWarningState,
                ::signOut,
                ::editFarmSettings,
                ::navigateUp,
                ::checkSynchronizationStatus,
                ::checkSubscription,
                ::showInvoices,
                ::updateCountry,
                ::deleteAccount,
                ::configureGtr,
                ::selectLanguage,
                warningDialog::show,
            ).toSuccess()
        }.let { toResultStateFlow(it) }

    fun editFarmSettings() {
        navigator.navigateWith(Destination.ConfigureFarmSettings(true))
    }

    fun signOut() {
        settingsHelper.dismissDialog()
    }

    fun selectLanguage() {
        navigator.navigateWith(Destination.SelectLanguageScreen)
    }

    fun checkSynchronizationStatus() {
        navigator.navigateWith(Destination.SyncStatusScreen)
    }

    /**
     * Navigates to the advanced settings screen, then returns true to the dialog controller.
     */
    private fun advancedSettingsWarningAccepted(): Boolean {
        navigator.navigateWith(Destination.AdvancedSettingsScreen)
        return true
    }

    fun navigateUp() {
        navigator.navigateUp()
    }

    fun updateCountry() {
        navigator.navigateWith(UserDestinations.UpdateUserDataDestination)
    }

    fun checkSubscription() {
        navigator.navigateWith(UserDestinations.SubscriptionStatus)
    }

    fun showInvoices() {
        navigator.navigateWith(UserDestinations.Invoices)
    }

    fun deleteAccount() {
        navigator.navigateWith(UserDestinations.DeleteAccount)
    }

    fun configureGtr() {
        navigator.navigateWith(TasksDestinations.ConfigureAuthentication())
    }
}
