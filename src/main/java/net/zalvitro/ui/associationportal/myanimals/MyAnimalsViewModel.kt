package net.zalvitro.ui.associationportal.myanimals

import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.associationportal.animals.AnimalListViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Every page request goes to the repository for this portalId only, and the list starts filtered
 * to CONSOLIDATED.
 */
class MyAnimalsViewModel(
    portalId: String,
    repository: AssociationPortalRepository,
    navigationEventQueue: NavigationEventQueue,
    useCaseLauncher: UseCaseLauncher,
) : AnimalListViewModel(
    myPortalId = portalId,
    navigationEventQueue = navigationEventQueue,
    useCaseLauncher = useCaseLauncher,
    loadPage = { pagination, query, status ->
        repository.getAnimalsPageByFilter(portalId, pagination, query, status)
    },
    defaultStatusFilter = ValidationStatus.CONSOLIDATED
)
