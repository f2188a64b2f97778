/*
 * Adds a pedigree file upload to the shared paged animal list for one association. Pages come from
 * the repository's unfiltered query. An import sends the file to the repository, turns either
 * error result into a snackbar message, and then reloads the list.
 */
package net.zalvitro.ui.associationportal.aubracfranceanimals

import net.zalvitro.snackbar.box
import net.zalvitro.snackbar.MessageQueue
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import net.zalvitro.resources.Res
import net.zalvitro.resources.pedigree_import_failed
import net.zalvitro.resources.pedigree_import_unsupported_file
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.associationportal.animals.AnimalListViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.NavigationEventQueue

class AubracFranceAnimalsViewModel(
    portalId: String,
    private val repository: AssociationPortalRepository,
    private val messages: MessageQueue,
    navigation: NavigationEventQueue,
    launcher: UseCaseLauncher,
) : AnimalListViewModel(
        portalId = portalId,
        navigator = navigation,
        coroutineRunner = launcher,
        fetchPage = { page, query, _ ->
            repository.getAnimalsPageUnfiltered(
                associationId = portalId,
                pagination = page,
                searchQuery = query,
            )
        },
    ) {
    fun importPedigreeFile(file: PlatformFile) {
        launchCatching {
            val result =
                repository.importPedigreeFile(
                    associationId = portalId,
                    bytes = file.readBytes(),
                )
            // Only an Error result shows a message; any other result goes straight to the reload.
            if (result is AssociationPortalRpcService.PedigreeFileImportResult.Error) {
                messages.box().showMessage(
                    when (result) {
                        AssociationPortalRpcService.PedigreeFileImportResult.Error.UnsupportedFile -> {
                            Res.string.pedigree_import_unsupported_file
                        }
                        AssociationPortalRpcService.PedigreeFileImportResult.Error.ImportFailed -> {
                            Res.string.pedigree_import_failed
                        }
                    },
                )
            }
            // The list is reloaded after every import attempt.
            pager.search(_searchQuery.value)
        }
    }
}
