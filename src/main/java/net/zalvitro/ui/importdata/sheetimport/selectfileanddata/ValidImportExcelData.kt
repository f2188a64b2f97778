/*
 * Pairs an Excel origin with a required file; the birth report and second file default to null.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.rpc.v2.importing.ExcelOrigin

data class ValidImportExcelData(
    val excelOrigin: ExcelOrigin,
    val platformFile: PlatformFile,
    val birthReportFile: PlatformFile? = null,
    val platformFile2: PlatformFile? = null,
)
