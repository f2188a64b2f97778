/*
 * Holds everything the settings screen renders: the user, an optional country, region and SirImpl,
 * two confirmation dialog states, and the callbacks the UI invokes for each action.
 */
package net.zalvitro.ui.settings

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.Region
import net.zalvitro.models.user.User
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.user.countries.Country

data class SettingsState(
    val user: User,
    val country: Country?,
    val region: Region?,
    val sirImpl: SirImpl?,
    val confirmSingoutDialogState: ConfirmationDialogState = ConfirmationDialogState(),
    val advancedSettingsWarningDialogState: ConfirmationDialogState = ConfirmationDialogState(),
    val onSignOut: () -> Unit,
    val editFarmSettings: () -> Unit,
    val onBackPressed: () -> Unit,
    val checkSynchronizationStatus: () -> Unit,
    val checkSubscription: () -> Unit,
    val showInvoices: () -> Unit,
    val updateCountry: () -> Unit,
    val deleteAccount: () -> Unit,
    val configureGtr: () -> Unit,
    val selectLanguage: () -> Unit,
    val openAdvancedSettings: () -> Unit,
) {
    /**
     * This is recomputed on every read. The !! throws NullPointerException when user.farmSettings
     * is null, so the user must carry farm settings before this is read.
     */
    val isFarmEnabled: Boolean
        get() = user.farmSettings!!.hasAnyEnabledSettings()
}
