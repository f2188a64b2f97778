/*
 * Drives the import step that sets a weaning age before recent births are processed. Init reads
 * the species and its settings once, derives a default weaning age and stores it as the form. The
 * state stays empty until the form has data, then rebuilds on each species, settings or form
 * change. Continuing runs the import with the form's weaning age, then navigates.
 */
package net.zalvitro.ui.importdata.selectstageinfo

import app.form.nonNullStateRefFlow as asStateRefFlow
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.data.room.selection.SelectedSpecieDao
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.excel.DataImporter
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class SelectStageViewModel(
    val useCaseLauncher: UseCaseLauncher,
    val messageQueue: MessageQueue,
    val navigationQueue: NavigationEventQueue,
    val userRepository: UserRepository,
    val selectedSpecieDao: SelectedSpecieDao,
    val specieSettingsRepository: SpecieSettingsRepository,
    val dataImporter: DataImporter
) : BaseViewModel(), Navigable by navigationQueue {

    /**
     * Null until the init coroutine stores the default form; state builds a SelectStageInfoState,
     * with its continue callback, only once the form's data is non-null.
     */
    val weaningAgeState = MutableStateFlow<ImportExcelDataForm?>(null)

    // The species of the first selected entry
    val speciesFlow = selectedSpecieDao.observeAllSpecies()
        .map { it.first().owner }
        .distinctUntilChanged()

    /**
     * first() here waits for the first species emission. If the observed list is empty, the map's
     * first() throws instead. A farm with no settings stored for the species is not a milking farm.
     */
    init {
        useCaseLauncher.launchCatching {
            val species = speciesFlow.first()
            val settings = specieSettingsRepository.loadSpecieSettings()
            // ratioBVA is true only when settings were loaded and weaningConfig() returns true;
            // null settings compare as false.
            val defaultWeaning = GestationDays.determineWeaningAge(
                species = species,
                ratioBVA = settings?.weaningConfig() == true
            )
            weaningAgeState.value = ImportExcelDataForm(
                weaningAgeInMonths = defaultWeaning
            )
        }
    }

    /**
     * Emits provideNull() while the form has no data, otherwise the assembled screen state;
     * toStateFlow starts from provideNull() so collectors see the empty value before any source
     * emits.
     */
    val state: StateFlow<LoadAndBackState<SelectStageInfoState>> = combine(
        speciesFlow,
        specieSettingsRepository.observeSelectedSettings(),
        weaningAgeState.asStateRefFlow()
    ) { species, settings, weaningAge ->

        if (weaningAge.formData == null) this.provideNull()
        else provideOr(
            SelectStageInfoState(
                species = species,
                farmSpecieSettings = settings,
                formState = weaningAge,
                onContinue = ::onContinue
            )
        )

    }.toStateFlow(initial = provideNull())


    fun onContinue() {
        useCaseLauncher.launchCatching {
            // Runs to completion before the navigation below, so if the import throws, the next
            // screen is never requested. It reads the current form value, which init must already
            // have set, or the !! throws.
            dataImporter.processRecentBirths(
                cutoffMonths = resolveWeaningAge(
                    weaningAgeState.value!!
                )
            )
            navigationQueue.navigateWith(ImportDestinations.SelectStageDestination())
        }
    }

    override fun navigateUp() {
        navigationQueue.navigateUp()
    }

}
