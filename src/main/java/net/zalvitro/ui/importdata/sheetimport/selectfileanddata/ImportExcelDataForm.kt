/*
 * Holds the choices made on the sheet import form. It stores the file origin, up to three picked
 * files, a country code and region, and a source livestock app. Every field except the origin may
 * be null and defaults to null.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import io.github.vinceglb.filekit.PlatformFile

import net.zalvitro.models.Region
import net.zalvitro.rpc.v2.importing.LivestockApp
import net.zalvitro.ui.importdata.options.ImportFileOrigin

data class ImportExcelDataForm(
    val importExcelType: ImportFileOrigin,
    val platformFile: PlatformFile? = null,
    val countryCode: String? = null,
    val province: Region? = null,
    val livestockApp: LivestockApp? = null,
    val birthReportFile: PlatformFile? = null,
    val platformFile2: PlatformFile? = null,
)
