/*
 * Bundles the birth-report import screen's chosen file, import outcome and callbacks for three
 * user actions into one snapshot.
 */
package net.zalvitro.ui.importdata.birthreport

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.birthimport.ImportBirthReportResult

data class ImportBirthReportState(
    val file: PlatformFile?,
    val result: ImportBirthReportResult?,
    val onFileChanged: (PlatformFile) -> Unit,
    val onImport: () -> Unit,
    val onContinue: () -> Unit,
)
