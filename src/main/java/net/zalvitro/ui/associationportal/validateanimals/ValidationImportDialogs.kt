/*
 * Renders the result of a pending animals import check as a dialog. ValidationImportDialog
 * switches on the kind of check and hands the dialog body to IssuesColumn. IssuesColumn stacks a
 * body text, an optional subtitle and one item per issue in a scrolling column. Each item's text
 * comes from issue(), which maps the error category to a localized reason and prefixes any row or
 * transport code context. Two previews pass sample Errors and Ready checks through the same entry
 * point.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppDialog
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_animals
import net.zalvitro.resources.import_animals_confirm
import net.zalvitro.resources.import_animals_confirm_hint
import net.zalvitro.resources.import_animals_confirm_title
import net.zalvitro.resources.import_animals_error_invalid_blockchain_address
import net.zalvitro.resources.import_animals_error_invalid_color
import net.zalvitro.resources.import_animals_error_invalid_geolocation
import net.zalvitro.resources.import_animals_error_invalid_origin
import net.zalvitro.resources.import_animals_error_invalid_sex
import net.zalvitro.resources.import_animals_error_invalid_type
import net.zalvitro.resources.import_animals_error_invalid_year_of_birth
import net.zalvitro.resources.import_animals_error_limit
import net.zalvitro.resources.import_animals_errors
import net.zalvitro.resources.import_animals_errors_title
import net.zalvitro.resources.import_animals_failed
import net.zalvitro.resources.import_animals_invalid_details
import net.zalvitro.resources.import_animals_row
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalsImportErrorCategory
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportIssue
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Dialog for the result of a pending animals import check.
 *
 * `.Errors` lists the issues that keep the file from being imported; the dialog can only be
 * dismissed. `.Ready` shows the valid/invalid split and the details of the invalid rows, and
 * asks to confirm the import. A `.FileError` shows nothing.
 */
@Composable
fun ValidationImportDialog(
    check: PendingAnimalsImportCheck,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = when (check) {
    is PendingAnimalsImportCheck.Errors -> AppDialog(
        title = stringResource(Res.string.import_animals_failed),
        text = stringResource(Res.string.import_animals_errors),
        confirmText = null,
        icon = AppIcons.Warning,
        onDismiss = onDismiss,
        onConfirm = onDismiss
    ) {
        // Both dialog callbacks here are onDismiss and confirmText is null, so no path from this
        // branch can start the import; the errors title is passed as the body text and no subtitle
        // is given.
        IssuesColumn(stringResource(Res.string.import_animals_errors_title), check.issues)
    }
    is PendingAnimalsImportCheck.Ready -> AppDialog(
        title = stringResource(Res.string.import_animals_confirm_title),
        text = stringResource(Res.string.import_animals_confirm_hint),
        confirmText = stringResource(Res.string.import_animals),
        icon = AppIcons.VaccinationCertificate,
        onDismiss = onDismiss,
        onConfirm = onConfirm
    ) {
        // The valid count fills the first format argument and the invalid count the second; the
        // Ready preview passes 7 and 2.
        val headline = stringResource(Res.string.import_animals_confirm, check.validCount, check.invalidCount)
        val warnings = check.invalidDetails
        // The section header only when there are invalid rows.
        val warningsTitle = stringResource(Res.string.import_animals_invalid_details).takeIf { warnings.isNotEmpty() }
        // When invalidDetails is empty, warningsTitle is null and the list is empty, so the column
        // shows only the headline.
        IssuesColumn(headline, warnings, warningsTitle)
    }
    // Nothing is shown for a file error.
    is PendingAnimalsImportCheck.FileError -> {}
}

@Composable
private fun IssuesColumn(
    text: String,
    issues: List<PendingAnimalsImportIssue>,
    issuesTitle: String? = null
) {
    // The scroll modifier keeps long issue lists reachable inside the dialog, and
    // rememberScrollState keeps the position across recompositions; entries are spaced 4.dp apart.
    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AppText3.Body(text)
        // Optional section header above the issue list.
        if (issuesTitle != null) AppText3.Subtitle(issuesTitle)
        // Issues render in list order, one item each, with no limit on their number.
        for (i in issues) AppText3.Item(issue(i))
    }
}

/** The localized text for one import issue, prefixed by its row and transport code when known. */
@Composable
private fun issue(issue: PendingAnimalsImportIssue): String {
    // The when has no else branch, so a new AnimalsImportErrorCategory value stops this from
    // compiling until it is given a string.
    val reason = when (issue.category) {
        // LIMIT is the only category that reads issue.count, and a null count is formatted as an
        // empty string rather than "null".
        AnimalsImportErrorCategory.LIMIT -> stringResource(Res.string.import_animals_error_limit, issue.count ?: "")
        AnimalsImportErrorCategory.BLOCKCHAIN_ADDRESS -> stringResource(Res.string.import_animals_error_invalid_blockchain_address)
        AnimalsImportErrorCategory.GEOLOCATION -> stringResource(Res.string.import_animals_error_invalid_geolocation)
        AnimalsImportErrorCategory.COLOR -> stringResource(Res.string.import_animals_error_invalid_color)
        AnimalsImportErrorCategory.ORIGIN -> stringResource(Res.string.import_animals_error_invalid_origin)
        AnimalsImportErrorCategory.YEAR_OF_BIRTH -> stringResource(Res.string.import_animals_error_invalid_year_of_birth)
        AnimalsImportErrorCategory.SEX -> stringResource(Res.string.import_animals_error_invalid_sex)
        AnimalsImportErrorCategory.TYPE -> stringResource(Res.string.import_animals_error_invalid_type)
    }
    // Row number and transport code only when present.
    val context = listOfNotNull(
        issue.row?.let { stringResource(Res.string.import_animals_row, it) },
        issue.transportCode
    )
        .joinToString(" · ")
    // With row 3 and transport code "DEC-E456-T1" the result is the localized row text, then " ·
    // DEC-E456-T1: ", then the reason. With only row 7 it is the row text, ": " and the reason. A
    // LIMIT issue with neither shows the bare reason.
    return if (context.isEmpty()) reason else "$context: $reason"
}

/**
 * The sample issues cover each context case that issue() handles: none, row and code together, and
 * row alone.
 */
@Preview
@Composable
private fun ValidationImportErrorsDialogPreview() = PreviewHost {
    ValidationImportDialog(
        check = PendingAnimalsImportCheck.Errors(
            issues = listOf(
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.LIMIT, count = "50"),
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.ORIGIN, row = 3, transportCode = "DEC-E456-T1"),
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.BLOCKCHAIN_ADDRESS, row = 7),
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.YEAR_OF_BIRTH, row = 12)
            )
        ),
        onConfirm = {},
        onDismiss = {}
    )
}

@Preview
@Composable
private fun ValidationImportConfirmationDialogPreview() = PreviewHost {
    // The invalidDetails list is non-empty, so this preview shows the invalid-details subtitle
    // with one item that has a transport code and one that does not.
    ValidationImportDialog(
        check = PendingAnimalsImportCheck.Ready(
            validCount = 7,
            invalidCount = 2,
            invalidDetails = listOf(
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.COLOR, row = 4, transportCode = "DEC-C5678-T1"),
                PendingAnimalsImportIssue(category = AnimalsImportErrorCategory.TYPE, row = 6)
            )
        ),
        onConfirm = {},
        onDismiss = {}
    )
}
