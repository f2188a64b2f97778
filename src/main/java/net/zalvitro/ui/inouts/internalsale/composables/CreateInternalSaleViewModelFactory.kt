/*
 * Builds an InternalSaleViewModel from the collaborators held by a UiDiComponent and passes on the
 * optional starting origin and destination exploitation ids. CreateInternalSaleScreen calls it
 * inside its viewModel initializer.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

fun buildViewModel(uiDiComponent: UiDiComponent, initialOriginExploitationId: String? = null, initialDestinationExploitationId: String? = null): InternalSaleViewModel
{
    val vm = InternalSaleViewModel(
        uiDiComponent.cache,
        uiDiComponent.navigator,
        uiDiComponent.repository,
        uiDiComponent.useCase as UseCaseLauncher,
        uiDiComponent.app.getInternalSaleUseCase,
        uiDiComponent.app.animalDao,
        uiDiComponent.app.vacaDao,
        uiDiComponent.app.speciesRepository,
        uiDiComponent.app.exploitationDao,
        initialOriginExploitationId,
        initialDestinationExploitationId
    )
    return vm
}
