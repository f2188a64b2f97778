/*
 * Supplies a filterable list of AuthData limited to the AuthType currently emitted by selections,
 * with rows and counts read from AuthDataDao. Both the list and the count are rebuilt from
 * selections. A null type gives an empty list and a count of 0.
 */
package net.zalvitro.ui.composables.modelcomposables.authdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

class AuthDataSelector(
    filterState: Flow<String>,
    val selections: Flow<AuthType?>,
    val dao: AuthDataDao,
    val navigator: NavigationEventQueue,
) : FilterableListState<AuthData>(filterState) {

    override fun filterItems(filter: String): Flow<List<AuthData>> {
        // transformLatest cancels the query for the previous type as soon as a new one arrives, so
        // a stale type's results never reach the list; a DAO that returns null for the flow is
        // treated like an empty result.
        return selections.transformLatest { type ->
            emitAll(
                if (type != null) {
                    dao.observeAuthDataByTypeAndFilter(type, filter) ?: flowOf(emptyList())
                } else {
                    flowOf(emptyList())
                }
            )
        }
    }

    /**
     * The filter argument is used here as an AuthData id lookup, not as search text.
     */
    override suspend fun loadItems(filter: String): AuthData? {
        return dao.getById(filter)
    }

    override fun observeCount(): Flow<Int> {
        return selections.transformLatest { type ->
            emitAll(
                if (type != null) {
                    dao.observeCountByType(type) ?: flowOf(0)
                } else {
                    flowOf(0)
                }
            )
        }
    }

    /**
     * Creating a new entry means navigating to the add-authentication destination with
     * AuthDataAction.NONE.
     */
    override fun onCreate() {
        navigator.navigate(TasksDestinations.AddAuthentication(AuthDataAction.NONE))
    }
}
