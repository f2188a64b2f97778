package net.zalvitro.ui.inouts.internalsale.composables

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Both ids are passed through unchanged as the starting origin and destination.
 */
fun buildViewModel(uiDiComponent: UiDiComponent, initialOriginExploitationId: String? = null, initialDestinationExploitationId: String? = null): InternalSaleViewModel
{
    // The DI component's useCaseLauncher must be a UseCaseLauncher, or the cast throws.
    val vm = InternalSaleViewModel(
        uiDiComponent.cache,
        uiDiComponent.navigator,
        uiDiComponent.repository,
        uiDiComponent.useCaseLauncher as UseCaseLauncher,
        uiDiComponent.app.exploitationRepository(),
        uiDiComponent.app.animalRepository(),
        uiDiComponent.app.inOutRepository(),
        uiDiComponent.app.sessionRepository(),
        uiDiComponent.app.cattleCountRepository(),
        initialOriginExploitationId,
        initialDestinationExploitationId
    )
    return vm
}
