/*
 * Backs the admin hub screen with one AdminHubState whose five click callbacks are bound to this
 * view model. Each callback posts a destination built from the association id to the shared
 * navigation queue. The state flow is created once, and nothing here emits a new value, so the
 * screen always sees that single state. Back handling goes to the same queue through navigateUp.
 */
package net.zalvitro.ui.associationportal.adminhub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * associationId is passed unchanged into every destination, so all five target screens open for
 * the same association, and navigator is the one queue that both goBack and the callbacks write
 * to.
 */
class AssociationPortalViewModel(
    private val associationId: String,
    private val navigator: NavigationEventQueue
) : BaseViewModel(), Navigable {

    // ── État UI ───────────────────────────────────────────────────────

    val state: StateFlow<AdminHubState> = MutableStateFlow(
        AdminHubState(
            onStats = ::onStats,
            onMembers = ::onMembers,
            onAnimals = ::onAnimals,
            onAubracFranceAnimals = ::onAubracFranceAnimals,
            onValidate = ::onValidate
        )
    )

    // ── Navigation ────────────────────────────────────────────────────

    override fun goBack() = navigator.navigateUp()

    // ── Callbacks (onClick) ───────────────────────────────────────────

    private fun onStats() {
        // The method references in state are bound while the object is built, so a click on the
        // screen reaches this instance and queues a destination that carries only the association
        // id.
        navigator.navigateWith(AssociationPortalDestinations.Stats(associationId))
    }

    private fun onMembers() {
        navigator.navigateWith(AssociationPortalDestinations.Members(associationId))
    }

    private fun onAnimals() {
        navigator.navigateWith(AssociationPortalDestinations.Animals(associationId))
    }

    private fun onAubracFranceAnimals() {
        navigator.navigateWith(AssociationPortalDestinations.AubracFranceAnimals(associationId))
    }

    /**
     * The validate button leads to the ValidateUserAnimalsConfig destination, whose name differs
     * from the callback's.
     */
    private fun onValidate() {
        navigator.navigateWith(AssociationPortalDestinations.ValidateUserAnimalsConfig(associationId))
    }

    // ── Générique ─────────────────────────────────────────────────────

    private fun <T> resultOf(f: UiRequest<T>): LoadAndBackState<T> = LoadAndBackStates.fromState(f, ::navigateUp)

    private fun <T> resultOfValue(t: T, overrideKey: Boolean) = t.provideOr(overrideKey)

    private fun <T> resultOfCall(f: UiRequest<T>): LoadAndBackState<T> = LoadAndBackStates.wrapState(f, ::navigateUp)

    private fun <T> getResult(): LoadAndBackState<T> = provideNull()
}
