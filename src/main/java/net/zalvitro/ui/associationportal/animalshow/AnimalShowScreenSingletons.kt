/*
 * Provides a composable that shows the animal show screen with fixed sample state and handlers
 * that do nothing, so the screen renders without a view model or network.
 */
package net.zalvitro.ui.associationportal.animalshow

import androidx.compose.runtime.Composable
import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.ui.SampleData

object AnimalShowScreenSingletons {
    /**
     * Held as a property so the screen can be passed around as a value; each call composes
     * Content.
     */
    val screenContent = @Composable {
        Content()
    }

    // Screen content filled with sample data and callbacks that do nothing.
    @Composable
    private fun Content() {
        AssociationPortalAnimalShowScreenContent(
            uiState = sampleUiState(SampleData.SAMPLE),
            openAnimalShow =  AnimalShowScreenSingletons::ignoreString,
            navigateUp = AnimalShowScreenSingletons::ignoreClick,
            uploadPdf =  AnimalShowScreenSingletons::onPdfPicked,
            setPdfLanguage =  AnimalShowScreenSingletons::onLanguageChanged
        )
    }

    /**
     * Each no-op matches its callback's parameter type, so it can be passed as a function
     * reference.
     */
    private fun ignoreString(x: String) {

    }

    private fun ignoreClick() {

    }

    private fun onPdfPicked(platformFile: PlatformFile) {

    }

    private fun onLanguageChanged(x: PdfLanguage) {

    }
}
