/*
 * Groups composable lambdas that render SheetImportSelectDataForm. One renders a state that the
 * caller passes in. Three take no arguments and build sample states from SampleData, one for each
 * of the TEMPLATE, OFFICIAL and OTHER_APP origins.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import net.zalvitro.ui.SampleData
import net.zalvitro.ui.importdata.options.ImportFileOrigin

object SelectDataScreenComposables {
    /**
     * The body never uses the ColumnScope receiver, but callers can only invoke this lambda from
     * inside a Column scope.
     */
    val selectDataLambda:
            @Composable
        (ColumnScope.(SheetImportSelectDataState) -> Unit) =
        {
            SheetImportSelectDataForm(it)
        }

    val templateLambda: @Composable (() -> Unit) = {
        SheetImportSelectDataForm(
            SampleData.buildImportState(ImportFileOrigin.TEMPLATE)
        )
    }
    val officialLambda: @Composable (() -> Unit) = {
        SheetImportSelectDataForm(
            SampleData.buildImportState(ImportFileOrigin.OFFICIAL)
        )
    }
    val otherAppLambda: @Composable (() -> Unit) = {
        SheetImportSelectDataForm(
            SampleData.buildImportState(ImportFileOrigin.OTHER_APP)
        )
    }
}
