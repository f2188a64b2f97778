/*
 * Builds the sanitation form view model from the UI dependency graph, passing the graph's own
 * services and its app-level loader and DAOs in constructor order.
 */
package net.zalvitro.ui.vet.sanitation.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

internal object SanitationFormViewModelFactory {

    fun create(dependencyGraph: UiModule): SanitationFormViewModel {
        return SanitationFormViewModel(
            dependencyGraph.cache,
            dependencyGraph.navigator,
            dependencyGraph.repository,
            dependencyGraph.useCase as UseCaseLauncher,
            dependencyGraph.app.groupIdLoader,
            dependencyGraph.app.animalDao,
            dependencyGraph.app.speciesRepository,
            dependencyGraph.app.vacaDao,
        )
    }
}
