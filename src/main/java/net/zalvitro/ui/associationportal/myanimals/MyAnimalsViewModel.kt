/*
 * Specialises the shared paged animal list view model to list one association's own animals,
 * starting on the Success validation filter.
 */
package net.zalvitro.ui.associationportal.myanimals

import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.ui.associationportal.animals.toValidationStatus
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.associationportal.animals.AnimalListViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

class MyAnimalsViewModel(
    portalId: String,
    repository: AssociationPortalRepository,
    navigationEventQueue: NavigationEventQueue,
    useCaseLauncher: UseCaseLauncher,
) : AnimalListViewModel(
    portalId = portalId,
    navigator = navigationEventQueue,
    coroutineRunner = useCaseLauncher,
    fetchPage = { pagination, query, status ->
        repository.getAnimalsPageByFilter(portalId, pagination, query, status?.toValidationStatus())
    },
    initialValidationStatus = ConsolidatedValidationStatus.Success
)
