/*
 * Builds the select-data state the previews draw without a user session, a picked file or a server
 * call; only the import origin varies between previews.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import app.form.FormDataState
import net.zalvitro.filedialog.FileName
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.User
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.importdata.options.ImportFileOrigin

/** The states the select-data previews draw. */
object MockDataForPreviews {
    /**
     * Every callback does nothing and the contact button is hidden, so the only thing that differs
     * between calls is the ImportExcelDataForm built from importOriginTypes.
     */
    fun importSelectDataState(importOriginTypes: ImportFileOrigin) = SheetImportSelectDataState(
        countrySelectInputState = SelectInputState(),
        formDataState = FormDataState(ImportExcelDataForm(importOriginTypes)) {},
        user = User(userId = "preview", email = "preview@example.com", authToken = ""),
        showContactButton = false,
        fileName = FileName("import_template_vacuno_es", "xlsx"),
        specie = Species.Vacuno,
        `import` = {},
        downloadTemplate = {},
        onContact = {},
    )
}
