package net.zalvitro.ui.associationportal.adminhub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Every destination opened here is scoped to the associationId given at construction. The state
 * flow keeps one value for the ViewModel's lifetime, because no reference to the MutableStateFlow
 * is kept to update it.
 */
class AssociationPortalViewModel(
    private val associationId: String,
    private val navigator: NavigationEventQueue
) : BaseViewModel(), Navigable {

    // ── État UI ───────────────────────────────────────────────────────

    val state: StateFlow<AdminHubState> = MutableStateFlow(
        AdminHubState(
            onStatsClick = ::onStats,
            onMembersClick = ::onMembers,
            onAnimalsClick = ::onAnimals,
            onAubracFranceAnimalsClick = ::onAubracFranceAnimals,
            onValidateUserAnimalsConfig = ::onValidate
        )
    )

    // ── Navigation ────────────────────────────────────────────────────

    override fun goBack() = navigator.navigateUp()

    // ── Callbacks (onClick) ───────────────────────────────────────────

    private fun onStats() {
        // Each callback only queues a destination on the navigator and never changes state.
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

    private fun onValidate() {
        navigator.navigateWith(AssociationPortalDestinations.ValidateUserAnimalsConfig(associationId))
    }

    // ── Générique ─────────────────────────────────────────────────────

    override fun <T> resultOf(f: UiRequest<T>) = navigator.provide(f)

    /**
     * overrideKey is passed to provideOr unchanged.
     */
    override fun <T> resultOfValue(t: T, overrideKey: Boolean) = navigator.provideOr(t, overrideKey)

    override fun <T> resultOfCall(f: UiRequest<T>) = navigator.provideLazy(f)

    /**
     * No request is given here, so the result comes from provideNull alone.
     */
    override fun <T> getResult(): LoadAndBackState<T> = navigator.provideNull()
}
