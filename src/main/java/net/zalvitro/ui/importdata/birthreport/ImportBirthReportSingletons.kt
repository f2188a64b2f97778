/*
 * Supplies a composable column body that shows the result content once the state holds a result,
 * and otherwise the import form.
 */
package net.zalvitro.ui.importdata.birthreport

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val birthReportLambda: @Composable ColumnScope.(ImportBirthReportState) -> Unit =
    { state ->
        if (state.result != null) ImportBirthReportResultContent(state)
        else ImportBirthReportFormContent(state)
    }
