package net.zalvitro.ui.associationportal.animals

import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

/** Paged list of the animals of an association portal. */
class AnimalsScreen(
    portalId: String,
    repository: AssociationPortalRepository,
    navigationEvents: NavigationEventQueue,
    useCaseLauncher: UseCaseLauncher,
) :
    AnimalListViewModel(
        portalId = portalId,
        navigator = navigationEvents,
        coroutineRunner = useCaseLauncher,
        fetchPage = { page, search, statusFilter ->
            repository.getAnimalsPage(portalId, page, search, statusFilter?.toValidationStatus())
        },
    )
