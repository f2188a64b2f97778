package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.country
import net.zalvitro.resources.file
import net.zalvitro.resources.livestock_app
import net.zalvitro.resources.source
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.user.countries.CountryRepository

/**
 * Required fields go through requireNotNull with the resource naming them; birth and BC reports
 * stay optional and may be null.
 */
fun createImportState(data: ImportExcelDataForm): ValidImportExcelData {
    return ValidImportExcelData(
        excelOrigin = toExcelOrigin(data),
        platformFile = data.platformFile.requireNotNull(Res.string.file),
        birthReportFile = data.birthReportFile,
        platformFile2 = data.platformFile2,
    )
}

fun toExcelOrigin(data: ImportExcelDataForm): ExcelOrigin {
    // Each origin needs different fields: a country for OFFICIAL (plus a province for Spain), a
    // livestock app for OTHER_APP, and none for TEMPLATE.
    return when (data.importExcelType) {
        ImportFileOrigin.OFFICIAL -> {
            val countryCode = data.countryCode.requireNotNull(Res.string.country)
            ExcelOrigin.OfficialExcelFile(
                countryCode = countryCode,
                // The province is only needed for Spanish official files, the only ones the form
                // offers a province for
                mxProvinceCode = if (countryCode == CountryRepository.spainCountryCode) {
                    data.province.requireNotNull(Res.string.source).code
                } else {
                    null
                }
            )
        }

        ImportFileOrigin.TEMPLATE -> {
            ExcelOrigin.Template
        }

        ImportFileOrigin.OTHER_APP -> {
            ExcelOrigin.ExternalApp(
                livestockApp = data.livestockApp.requireNotNull(Res.string.livestock_app)
            )
        }
    }
}
