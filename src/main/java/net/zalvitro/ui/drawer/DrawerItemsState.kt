/*
 * Models the navigation drawer's content as a sealed set of states: a placeholder whose drawer
 * cannot open, and a user state carrying profile, farm settings, counts and callbacks. Both
 * variants expose a Compose DrawerState and a toggle callback that takes a CoroutineContext, so
 * callers can use either variant through the interface.
 */
package net.zalvitro.ui.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import net.zalvitro.data.room.relations.AnimalCount
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.ui.navigation.Destination

sealed interface DrawerItemsState {
    val drawerState: DrawerState
    val toggleDrawerState: (CoroutineContext) -> Unit

    class EmptyDrawerItemsState : DrawerItemsState {
        /**
         * The trailing lambda is DrawerState's confirmValueChange hook, and its Boolean result
         * decides whether each requested open or close is applied.
         */
        override val drawerState: DrawerState = DrawerState(initialValue = DrawerValue.Closed) {
            newValue -> onDrawerValueChanged(newValue)
        }
        /**
         * The handler below has an empty body, so toggling this state has no effect.
         */
        override val toggleDrawerState: (CoroutineContext) -> Unit = { onToggleDrawerRequested(it) }

        // Rejects every drawer state change, so the drawer stays closed.
        private fun onDrawerValueChanged(newValue: DrawerValue): Boolean {
            return false
        }

        private fun onToggleDrawerRequested(dispatcher: CoroutineContext) {
        }
    }

    /**
     * As a data class, equality and copy cover every field, including the lambdas. Copy keeps the
     * same drawerState instance, while each new construction that omits it gets its own closed
     * DrawerState.
     */
    data class UserDrawerItemsState(
        override val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
        val user: User,
        val farmSpecieSettings: FarmSpecieSettings?,
        val animalCount: AnimalCount,
        val tasksCount: Int,
        val sirImplementation: SirImpl?,
        val showFeeder: Boolean,
        val demoUser: Boolean,
        val renewSubscription: Duration?,
        val associations: List<AssociationDrawerItem> = emptyList(),
        val onNavigateTo: (CoroutineContext, destination: Destination) -> Unit = { _, _ -> },
        val navigateToSettings: (CoroutineContext) -> Unit = { },
        override val toggleDrawerState: (CoroutineContext) -> Unit = { },
        val speciesSelectorState: SpeciesSelectorState,
        val onShowVideos: (CoroutineContext) -> Unit,
        val onContact: (CoroutineContext) -> Unit,
        val navigateToTasks: (CoroutineContext) -> Unit,
        val anyAnimalsImported: Boolean
    ) : DrawerItemsState
}
