/*
 * Sends the user to the add-authentication screen when no auth data is stored, and otherwise to
 * the configure screen, passing the requested action along.
 */
package net.zalvitro.ui.tasks.authdatum

import kotlinx.coroutines.flow.first
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations

suspend fun navigateAfterAuthCheck(
    navigator: NavigationEventQueue,
    authDataDao: AuthDataDao,
    action: AuthDataAction
) {
    // first() takes one snapshot of the observed list and stops collecting, so this suspends only
    // until the DAO emits once.
    val authData = authDataDao.observeAll().first()
    val destination = if (authData.isEmpty()) {
        TasksDestinations.AddAuthentication(action)
    } else {
        TasksDestinations.ConfigureAuthentication(action)
    }
    navigator.navigateWith(destination)
}
