/*
 * Shows one animal's detail screen by observing its stored detail by id, merging it with a locally
 * held PDF language choice, and publishing the result as screen state that carries callbacks. The
 * state starts from emptyState() and re-emits whenever either source changes. The callbacks either
 * queue navigation events or change the language flow. PDF generation reads the current language
 * and runs the upload through the launcher. PDF generation is offered only when the animal has a
 * non-null id and its validation is Valid.
 */
package net.zalvitro.ui.animal.consolidated

import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.ConsolidatedAnimalDao
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * ViewModel for the animal detail screen.
 *
 * Loads a single animal's full [ConsolidatedAnimalDetail] and combines it with the
 * selected PDF output language. The generate-PDF operation is run through a
 * [UseCaseLauncher].
 */
class AnimalShowViewModel(
    val animalId: String,
    private val repository: ConsolidatedAnimalDao,
    private val pdfGenerator: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
) : BaseViewModel(), Navigable by navigator {
    /**
     * Starts at PdfLanguage.DEFAULT. Each new value re-runs the combine lambda, so the pdfLanguage
     * in the state follows it.
     */
    private val selectedLanguage = MutableStateFlow(PdfLanguage.DEFAULT)

    /** Screen state for the animal, combined with the selected PDF language. */
    val state: StateFlow<LoadAndBackState<ConsolidatedAnimalShowState>> =
        toStateFlow(
            combine(
                repository.observeDetailsById(animalId).collectAndFinish(navigator),
                selectedLanguage,
            ) { detail, language ->
                wrapValue(
                    ConsolidatedAnimalShowState(
                        data = detail,
                        pdfLanguage = language,
                        canGeneratePdf = detail.animal.uuid != null && detail.animal.validationStatus == ValidationStatus.Valid,
                        onShowParent = ::onShowParent,
                        onShowFamilyTree = ::onShowFamilyTree,
                        onSelectLanguage = ::onSelectLanguage,
                        onGeneratePdf = ::onGeneratePdf,
                    ),
                )
            },
            emptyState(),
        )

    /**
     * Opens a new detail screen for the given id. This ViewModel's own animalId stays unchanged.
     */
    private fun onShowParent(targetId: String) {
        navigator.navigateWith(AnimalDestinations.ConsolidatedAnimalShow(targetId))
    }

    /**
     * Always uses this screen's animalId, not any parent id chosen earlier.
     */
    private fun onShowFamilyTree() {
        navigator.navigateWith(AnimalDestinations.FamilyTree(animalId))
    }

    private fun onSelectLanguage(language: PdfLanguage) {
        selectedLanguage.value = language
    }

    /**
     * Reads selectedLanguage.value inside the launched block, so the latest selection is sent, not
     * the one captured in a rendered state.
     */
    private fun onGeneratePdf(
        fileName: String,
        file: PlatformFile,
    ) {
        launcher.launchCatching {
            pdfGenerator.uploadAnimalsFile(fileName, animalId, file, selectedLanguage.value)
        }
    }
}

/** The server's id of the animal, which the pedigree is asked for. */
private val ConsolidatedAnimal.uuid: String? get() = id

/**
 * Read by the canGeneratePdf check, which requires it to equal ValidationStatus.Valid.
 */
private val ConsolidatedAnimal.validationStatus: ValidationStatus get() = validation
