/*
 * Holds the state of the sheet-import data-selection step: country selection, form data, user,
 * template file name, species, and callbacks for import, template download and contact. The two
 * flags are recomputed from the current form data on every read and are never stored.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import app.form.FormDataState
import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.filedialog.FileName
import net.zalvitro.models.AnimalEventType
import net.zalvitro.models.Region
import net.zalvitro.models.enums.Species
import net.zalvitro.models.eventType
import net.zalvitro.models.user.User
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.user.countries.Country

data class SheetImportSelectDataState(
    val countrySelectInputState: SelectInputState<Country>,
    val formDataState: FormDataState<ImportExcelDataForm>,
    val user: User,
    val showContactButton: Boolean,
    val fileName: FileName,
    val specie: Species,
    val `import`: () -> Unit,
    val downloadTemplate: (PlatformFile) -> Unit,
    val onContact: () -> Unit,
) {
    /**
     * True only for an OFFICIAL origin with species Vacuno whose province maps to ORIGIN_BUSINESS;
     * a null province yields false.
     */
    val isOfficialOriginBusinessFile: Boolean
        get() = formDataState.formData.let {
            it.importExcelType == ImportFileOrigin.OFFICIAL && it.province?.eventType == AnimalEventType.ORIGIN_BUSINESS && specie == Species.Vacuno
        }

    /**
     * Same test with ANIMAL; a province has one event type, so at most one of the two flags is
     * true.
     */
    val isOfficialAnimalFile: Boolean
        get() = formDataState.formData.let {
            it.importExcelType == ImportFileOrigin.OFFICIAL && it.province?.eventType == AnimalEventType.ANIMAL && specie == Species.Vacuno
        }
}

/**
 * Exposes eventType() as a property, which lets the flags above use the null-safe call
 * province?.eventType.
 */
private val Region.eventType: AnimalEventType? get() = eventType()
