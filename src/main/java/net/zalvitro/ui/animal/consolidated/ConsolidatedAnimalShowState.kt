package net.zalvitro.ui.animal.consolidated

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.rpc.v2.PdfLanguage

/**
 * All data and actions needed to render the animal detail screen.
 *
 * @param data The animal detail with its relations.
 * @param pdfLanguage Currently selected PDF output language.
 * @param canGeneratePdf Whether a PDF can be generated (validated animal with UUID).
 * @param onShowParent Callback to navigate to a parent animal's detail screen.
 * @param onShowFamilyTree Callback to navigate to the family tree screen.
 * @param onSelectLanguage Callback to change the selected PDF language.
 * @param onGeneratePdf Callback to trigger PDF generation.
 */
data class ConsolidatedAnimalShowState(
    val data: ConsolidatedAnimalDetail,
    val pdfLanguage: PdfLanguage = PdfLanguage.DEFAULT,
    val canGeneratePdf: Boolean = false,
    val onShowParent: (String) -> Unit = {},
    val onShowFamilyTree: () -> Unit = {},
    val onSelectLanguage: (PdfLanguage) -> Unit = {},
    val onGeneratePdf: (fileName: String, file: PlatformFile) -> Unit = { _, _ -> },
)
