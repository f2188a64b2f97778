/*
 * Previews ValidationImportDialog with two kinds of check result: an Errors check that lists
 * issues, and a Ready check that carries two counts plus its own issues. Both previews pass empty
 * lambdas for the dialog's two callbacks, so any action in the preview does nothing. The name
 * readyPreviewLambda also appears in another file of this package, which compiles because private
 * top-level values are visible only inside their own file.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.runtime.Composable
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ImportIssueType
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportIssue

/**
 * Lists three issues, each of a different ImportIssueType; the MissingIdentifier entry leaves its
 * third field null, so the dialog is also shown with an absent value.
 */
private val mixedPreviewLambda: @Composable () -> Unit = {
        ValidationImportDialog(
            PendingAnimalsImportCheck.Errors(
                listOf(
                PendingAnimalsImportIssue(
                    ImportIssueType.InvalidValue,
                    2,
                    "ES0012345678",
                    "Maybe",
                ),
                PendingAnimalsImportIssue(
                    ImportIssueType.UnknownAnimal,
                    5,
                    "ES0012345679",
                    "Yes",
                ),
                PendingAnimalsImportIssue(
                    ImportIssueType.MissingIdentifier,
                    7,
                    null,
                    "No",
                ),
            ),
            ),
            {},
            {},
        )
    }

/**
 * In the Ready issues the optional fields are left null: the NotInFile entry has no second value,
 * and neither entry has a fourth.
 */
private val readyPreviewLambda: @Composable () -> Unit = {
        ValidationImportDialog(
            PendingAnimalsImportCheck.Ready(
                40,
                3,
                listOf(
                PendingAnimalsImportIssue(
                    ImportIssueType.DuplicateAnimal,
                    4,
                    "ES0012345678",
                    null,
                ),
                PendingAnimalsImportIssue(
                    ImportIssueType.NotInFile,
                    null,
                    "ES0012345680",
                    null,
                ),
            ),
            ),
            {},
            {},
        )
    }
