/*
 * Runs the spreadsheet-import screen. It holds the editable import form and merges it with country
 * search results, the current user, a contact-button flag and the first stored species into one UI
 * state, whose callbacks trigger importing, template download and contact navigation. The form's
 * country code drives the country search. Importing reads a snapshot of the form and navigates
 * only on success.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import app.form.stateRefFlow as dataState
import net.zalvitro.snackbar.MessageQueue
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import net.zalvitro.SpeciesCatalog
import net.zalvitro.config.ConfigAccess
import net.zalvitro.filedialog.FileName
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.importdata.excel.DataImporter
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.other.OtherDestinations
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySearchSource
import net.zalvitro.usecases.export.UriHandlerManager

/**
 * Navigation members come from navigator by delegation, and navigateUp is also forwarded
 * explicitly below.
 */
class ImportViewModel(
    private val importArgs: ImportFileOrigin,
    private val language: String,
    private val viewModelScope: UseCaseLauncher,
    private val savedStateHandle: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val userRepository: UserRepository,
    private val importRepository: DataImporter,
    private val countryRepository: CountryRepository,
    private val countryCatalog: SpeciesCatalog,
    private val filePicker: UriHandlerManager,
    private val settingsRepository: SpeciesRepository,
    private val fileUploader: FileTransfer,
) :
    BaseViewModel(), Navigable by navigator {
    /**
     * Starts false and is only set true in import's catch; it feeds the state's showContactButton,
     * and nothing here resets it.
     */
    val loading = MutableStateFlow(false)
    /**
     * With no current user, both countryCode and province start null; otherwise regionId is
     * resolved through countryCatalog.findModel.
     */
    val formState = MutableStateFlow(userRepository.currentUser.let { user -> ImportExcelDataForm(importArgs, countryCode = user?.languageCode, province = user?.regionId?.let { it -> countryCatalog.findModel(it) }) })

    /**
     * The search is keyed by the form's country code, so it reacts only when that code changes.
     */
    private val countryList = CountrySearchSource(formState.getImportName(), countryRepository)

    /**
     * Shows loadingState until every source has emitted once, and while the first species is null;
     * a null user then throws at the !! cast.
     */
    val uiState = combine(
        countryList.state, formState.dataState(), userRepository.userFlow,loading,
        settingsRepository.observeFirstSpecies().filterNotNull()) { filter, formDataState, flowUser,showContactButton,species ->
        stateOf(
            SheetImportSelectDataState(
                filter,
                formDataState,
                flowUser!!,showContactButton,FileName(ConfigAccess.config.fileNameFor(species, language).substringBeforeLast('.'), "xlsx"),species, `import` = {
                    import()
                },
                downloadTemplate = { platformFile ->
                    downloadTemplate(platformFile)
                },
                onContact = {
                    contact()
                }
            )
        )
    }.provide(loading())

    /**
     * distinctUntilChanged drops repeats, so editing a file field while the code stays "ES" emits
     * nothing new.
     */
    private fun StateFlow<ImportExcelDataForm>.getImportName() = map {
        it.countryCode
    }.distinctUntilChanged()

    fun import() {
        viewModelScope.execute {
            // Reads the form once, so edits made while the import runs don't affect this run.
            val form = formState.value
            val state = createImportState(form)
            try {
                importRepository.importExcel(
                    state.platformFile,
                    state.excelOrigin,
                    state.birthReportFile,
                    state.platformFile2
                )
            } catch (e: Exception) {
                // A failed import reveals the contact option
                loading.value = true
                // Rethrowing hands the failure to execute and skips the navigation below.
                throw e
            }

            // Reached only when importExcel returns normally.
            navigator.navigateWith(ImportDestinations.UpdateImportedExploitationDestination)
        }
    }

    fun downloadTemplate(file:PlatformFile) {
        viewModelScope.execute {
            // The !! makes a missing species throw inside execute, so no download is attempted.
            val species = settingsRepository.loadSpecies()
            // The UI's suggested name instead keeps fileNameFor's text before its last dot and
            // adds xlsx, so "a.b.csv" becomes "a.b" plus xlsx.
            fileUploader.downloadToFile(file,ConfigAccess.config.templateName(species!!,language))
        }
    }

    /**
     * The UI state's onContact reaches this through contact().
     */
    fun contact() = navigator.navigateWith(OtherDestinations.ContactDestination)

    override fun navigateUp() = navigator.navigateUp()
}
