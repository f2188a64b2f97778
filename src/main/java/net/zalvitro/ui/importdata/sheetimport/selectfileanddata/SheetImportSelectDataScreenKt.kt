/*
 * Builds the screen where the user picks the data source and files for a spreadsheet import. The
 * stateful entry point gets an ImportViewModel from ImportSessionFactory, collects its
 * LoadAndBackState and passes it to a stateless overload. That overload lets
 * loadAndBackStateDataScreen draw the title, the top-bar import action and the form body. The form
 * picks its header and fields from the origin stored in the form data, and each input writes back
 * through updater helpers that copy ImportExcelDataForm with one field changed. Template downloads
 * go through a file saver launcher, and the file it returns is handed to the state's
 * downloadTemplate.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.compose.SaverResultLauncher
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppTextTitleMedium
import net.zalvitro.design.components.PrimaryActionButton
import net.zalvitro.design.components.SecondaryActionButton
import net.zalvitro.design.components.FileUploadField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.formButton
import net.zalvitro.design.components.sectionSpacing
import net.zalvitro.filedialog.FileName
import net.zalvitro.filedialog.rememberDefaultFileSaverLauncher
import net.zalvitro.models.Region
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.births_file
import net.zalvitro.resources.breeders_file
import net.zalvitro.resources.contact
import net.zalvitro.resources.data_file
import net.zalvitro.resources.download_template
import net.zalvitro.resources.import_button
import net.zalvitro.resources.import_data_title
import net.zalvitro.resources.import_official_title
import net.zalvitro.resources.import_other_app_title
import net.zalvitro.resources.import_template_title
import net.zalvitro.resources.livestock_app
import net.zalvitro.resources.non_breeders_file
import net.zalvitro.resources.province
import net.zalvitro.rpc.v2.importing.LivestockApp
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySelectInput
import net.zalvitro.ui.user.spanishprovinces.SelectSpanishProvinceInput
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Opens the save dialog with the suggested name and extension taken from FileName, so the user
 * picks where the template is written.
 */
fun launchSaver(launcher: SaverResultLauncher, fileName: FileName) {
    launcher.launch(fileName.name, fileName.extension)
}

@Composable
fun SheetImportSelectDataScreen(
    uiDiComponent: UiModule,
    origin: ImportFileOrigin
) {
    // Only the language part of the current locale is used, so regional variants of one language
    // share a view model.
    val language = Locale.current.language

    // One view model per origin and language
    val vm: ImportViewModel = viewModel(
        key = "$origin-$language"
    ) {
        // The factory lambda runs only when no view model exists yet for this key in the current
        // ViewModelStoreOwner; later recompositions reuse the stored instance.
        createSelectDataViewModel(uiDiComponent, origin, language, this)
    }

    // Collection pauses while the lifecycle is below STARTED, so the screen gets no updates in the
    // background.
    val loadAndBackStateContent by vm.uiState.collectAsStateWithLifecycle()

    SheetImportSelectDataScreen(loadAndBackStateContent)
}

@Composable
fun SheetImportSelectDataScreen(
    loadState: LoadAndBackState<SheetImportSelectDataState>
) {
    // loadAndBackStateDataScreen hands each slot lambda a SheetImportSelectDataState; the top-bar
    // action also receives the RowScope as its receiver.
    loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { formTitleText(it) },
        topBarActions = { SheetImportLoadStateAction(loadState, this, it) },
        body = { SheetImportSelectDataForm(it) }
    )
}

@Composable
private fun SheetImportLoadStateAction(
    loadState: LoadAndBackState<SheetImportSelectDataState>,
    rowScope: RowScope,
    state: SheetImportSelectDataState
) {
    // Get current loadState inside the composable
    val currentState = loadState.loadState.valueOrNull()
    // When the load state holds no value, the button gets an empty handler instead of null, so
    // ActionButton here is always given a callable onClick.
    val importAction: () -> Unit = currentState?.`import` ?: ::doNothing
    ActionButton(onClick = importAction)
}

/**
 * Empty handler used as the fallback import action.
 */
private fun doNothing() { }


@Composable
private fun formTitleText(
    state: SheetImportSelectDataState
): String {
    return stringResource(Res.string.import_data_title)
}


@Composable
fun SheetImportSelectDataForm(
    state: SheetImportSelectDataState,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // The launcher callback fires with the file chosen in the save dialog, and onFileSelected
    // forwards it to the state's downloadTemplate.
    val launcher = rememberDefaultFileSaverLauncher { onFileSelected(state, it) }

    val formDataState = state.formDataState
    val formData = formDataState.formData

    val onUiStateContract = state.`import`

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

        // The header depends on the origin in the form data. Only the template origin offers a
        // download button, which opens the saver with state.fileName.
        when (formData.importExcelType) {
            ImportFileOrigin.TEMPLATE -> {
                AppTextTitleMedium(stringResource(Res.string.import_template_title))
                SecondaryActionButton(
                    text = stringResource(Res.string.download_template),
                    onClick = { launchSaver(launcher, state.fileName) },
                    modifier = Modifier.formButton()
                )
            }
            ImportFileOrigin.OFFICIAL -> {
                AppTextTitleMedium(stringResource(Res.string.import_official_title))
            }
            ImportFileOrigin.OTHER_APP -> {
                AppTextTitleMedium(stringResource(Res.string.import_other_app_title))
            }
        }
        Spacer(Modifier.height(sectionSpacing))

        FormContainer(modifier = modifier) {
            renderFormContent(formDataState, state, formData)
        }

        // Uses the same import callback that the state exposes to the top-bar action.
        PrimaryActionButton(
            text = stringResource(Res.string.import_button),
            onClick = onUiStateContract,
            modifier = Modifier.formButton()
        )
        Spacer(Modifier.height(sectionSpacing))
        // The contact button is composed only when the state asks for it.
        if (state.showContactButton) {
            SecondaryActionButton(
                stringResource(Res.string.contact),
                state.onContact,
                Modifier.formButton()
            )
        }
    }
}

@Composable
private fun ColumnScope.renderFormContent(
    formDataState: FormDataState<ImportExcelDataForm>,
    state: SheetImportSelectDataState,
    formData: ImportExcelDataForm
) {

    // Each origin adds its own required selector above the file fields.
    when (formData.importExcelType) {
        ImportFileOrigin.TEMPLATE -> {
            // The template needs no extra fields
        }
        ImportFileOrigin.OFFICIAL -> {
            // Country changes arrive as a nullable id string and are stored as countryCode through
            // updateText.
            CountrySelectInput(
                state = state.countrySelectInputState,
                onIdValueChanged = { updateText(formDataState, it) },
                required = true
            )
            // The province picker appears only while the chosen code equals the Spain code. A null
            // code or any other country hides it, but a province chosen earlier stays in the form
            // data.
            if (formData.countryCode == CountryRepository.spainCountryCode) {
                SelectSpanishProvinceInput(
                    formData.province,
                    stringResource(Res.string.province),
                    { updateItem(formDataState, it) },
                    required = true
                )
            }
        }
        ImportFileOrigin.OTHER_APP -> {
            SelectLivestockAppInput(
                formData.livestockApp,
                stringResource(Res.string.livestock_app),
                { updateApp(formDataState, it) },
                required = true
            )
        }
    }
    // Business files need two required uploads: the breeders file goes into platformFile and the
    // non-breeders file into platformFile2.
    if (state.isOfficialOriginBusinessFile) {
        // Fixed download instructions, attached only to the breeders field.
        val instructionsA =
            """Instrucciones de descarga en PIGGAN
En Menú izquierdo > Tipos de acceso > Libro registro.
Después en el Menú pigan -> LIBRO DE REGISTRO -> BOVINO -> actualización de reproductores
En el formulario:
 - Fecha "Desde": Hoy.
 - Formato: Excel
Descargas el excel.
Repite para la opción de no reproductoras.""".trimIndent()

        FileUploadField(
            label = stringResource(Res.string.breeders_file),
            file = formData.platformFile,
            onFileSelected = { updateFile(formDataState, it) },
            required = true,
            instructions = instructionsA
        )
        FileUploadField(
            label = stringResource(Res.string.non_breeders_file),
            file = formData.platformFile2,
            onFileSelected = { updateSecondaryFile(formDataState, it) },
            required = true
        )
    } else {
        // Instructions are set only when all three conditions hold: origin OFFICIAL, a valid user
        // region and species Vacuno. For example, OFFICIAL with a valid region but another species
        // passes null.
        val instructions: String? =
            if (formData.importExcelType == ImportFileOrigin.OFFICIAL && state.user.isRegionValid && state.specie == Species.Vacuno) {
                "Per exportar l'exel amb el teu bestiar, ves al menú Boví - generació d'informes. Selecciona el tipus d'informe \"Relació d'animals (NEW)\", estat \"present\" i selecciona la marca oficial. Fes clic a generar informe.\n Ves administració consulta de processos i podràs descarregar l'excel."
            } else {
                null
            }
        // This single data file writes to platformFile, the same field the breeders upload uses in
        // the other branch.
        FileUploadField(
            label = stringResource(Res.string.data_file),
            file = formData.platformFile,
            onFileSelected = { updateReferenceFile(formDataState, it) },
            required = true,
            instructions = instructions
        )
        // An optional births file is offered only for official animal files and is stored in
        // birthReportFile.
        if (state.isOfficialAnimalFile) {
            FileUploadField(
                label = stringResource(Res.string.births_file),
                file = formData.birthReportFile,
                onFileSelected = { updateAuxFile(formDataState, it) },
                required = false,
                instructions = partsExportInstructions
            )
        }
    }

}

/**
 * Top-level constant so the births upload field reuses one fixed instruction text.
 */
const val partsExportInstructions =
    "Per exportar l'exel de parts, ves al menú Boví - generació d'informes. Selecciona el tipus d'informe \"Parts i avortaments\". Fes clic a generar informe.\n Ves administració consulta de processos i podràs descarregar l'excel."

@Preview
@Composable
fun SheetImportSelectDataFormTemplatePreview() {
    // Each preview renders the form with mock state for one origin, so all three header and field
    // layouts can be checked.
    PreviewHost {
        SheetImportSelectDataForm(
            MockDataForPreviews.importSelectDataState(importOriginTypes = ImportFileOrigin.TEMPLATE)
        )
    }
}

@Preview
@Composable
fun SheetImportSelectDataFormOfficialPreview() {
    PreviewHost {
        SheetImportSelectDataForm(
            MockDataForPreviews.importSelectDataState(importOriginTypes = ImportFileOrigin.OFFICIAL)
        )
    }
}

@Preview
@Composable
fun SheetImportSelectDataFormOtherAppPreview() {
    PreviewHost {
        SheetImportSelectDataForm(
            MockDataForPreviews.importSelectDataState(importOriginTypes = ImportFileOrigin.OTHER_APP)
        )
    }
}

/**
 * Maps the country id from CountrySelectInput onto countryCode; copy leaves every other field
 * unchanged.
 */
private fun ImportExcelDataForm.withText(s: String?): ImportExcelDataForm {
    return copy(countryCode = s)
}

/**
 * Every update helper below follows this pattern: the updater receives the current form and stores
 * the copy returned by the matching with-function.
 */
private fun updateText(formDataState: FormDataState<ImportExcelDataForm>, s: String?) {
    formDataState.updater {
        it.withText(s)
    }
}

private fun ImportExcelDataForm.withItem(d: Region?): ImportExcelDataForm {
    return copy(province = d)
}

/**
 * Stores the province chosen in SelectSpanishProvinceInput; null clears it.
 */
private fun updateItem(formDataState: FormDataState<ImportExcelDataForm>, d: Region?) {
    formDataState.updater {
        it.withItem(d)
    }
}

private fun ImportExcelDataForm.withApp(app: LivestockApp?): ImportExcelDataForm {
    return copy(livestockApp = app)
}

/**
 * Stores the app chosen in SelectLivestockAppInput for the other-app origin.
 */
private fun updateApp(formDataState: FormDataState<ImportExcelDataForm>, app: LivestockApp?) {
    formDataState.updater {
        it.withApp(app)
    }
}

private fun ImportExcelDataForm.withFile(file: PlatformFile?): ImportExcelDataForm {
    return copy(platformFile = file)
}

/**
 * Used by the breeders upload in the business-file branch.
 */
private fun updateFile(formDataState: FormDataState<ImportExcelDataForm>, file: PlatformFile?) {
    formDataState.updater {
        it.withFile(file)
    }
}

private fun ImportExcelDataForm.withSecondaryFile(file: PlatformFile?): ImportExcelDataForm {
    return copy(platformFile2 = file)
}

/**
 * Used only by the non-breeders upload, the one field that writes platformFile2.
 */
private fun updateSecondaryFile(
    formDataState: FormDataState<ImportExcelDataForm>,
    file: PlatformFile?
) {
    formDataState.updater {
        it.withSecondaryFile(file)
    }
}

/**
 * Writes the same platformFile field as withFile; only the calling upload field differs.
 */
private fun ImportExcelDataForm.withReferenceFile(file: PlatformFile?): ImportExcelDataForm {
    return copy(platformFile = file)
}

private fun updateReferenceFile(formDataState: FormDataState<ImportExcelDataForm>, file: PlatformFile?) {
    formDataState.updater {
        it.withReferenceFile(file)
    }
}

/**
 * Stores the optional births report without touching the main data file.
 */
private fun ImportExcelDataForm.withAuxFile(file: PlatformFile?): ImportExcelDataForm {
    return copy(birthReportFile = file)
}

private fun updateAuxFile(formDataState: FormDataState<ImportExcelDataForm>, file: PlatformFile?) {
    formDataState.updater {
        it.withAuxFile(file)
    }
}

/**
 * Called by the saver launcher after the user picks a destination; the state writes the template
 * to that file.
 */
private fun onFileSelected(state: SheetImportSelectDataState, file: PlatformFile) {
    state.downloadTemplate(file)
}

private fun createSelectDataViewModel(
    uiModule: UiModule,
    origin: ImportFileOrigin,
    language: String,
    ce: CreationExtras
): ImportViewModel {
    // The view model is built from the same origin and language that make up the viewModel key.
    return ImportSessionFactory.create(uiModule, origin, language)
}
