/*
 * Wraps a flow with an onMissing handler that navigates up, in one variant after first reporting a
 * failure message through the app's message sink. The top-level functions take the flow as an
 * argument. The extension forms call them and then apply a second, empty onMissing so that the
 * result has the non-null Flow<T> type their signatures declare.
 */
package net.zalvitro

import app.common.onMissing
import app.component.AppUiMessageComponent
import net.zalvitro.snackbar.messageSink
import kotlinx.coroutines.flow.Flow
import net.zalvitro.resources.Res2
import net.zalvitro.resources.reportFailure
import net.zalvitro.snackbar.report
import net.zalvitro.ui.navigation.NavigationEventQueue

fun <T> collectWithAction(
    source: Flow<T>,
    messageQueue: AppUiMessageComponent,
    navigationEvents: NavigationEventQueue,
): Flow<T> =
    source.onMissing {
        // The failure is reported before navigateUp is requested.
        messageQueue.messageSink().report(Res2.StringKeys.reportFailure)
        navigationEvents.navigateUp()
    }

fun <T> collectAndFinish(
    source: Flow<T>,
    messageQueue: NavigationEventQueue,
): Flow<T> =
    source.onMissing {
        messageQueue.navigateUp()
    }

/** [collectAndFinish] called on the flow it watches. */
@JvmName("collectAndFinishOn")
fun <T : Any> Flow<T?>.collectAndFinish(messageQueue: NavigationEventQueue): Flow<T> =
    collectAndFinish(this, messageQueue).onMissing {}

/** [collectWithAction] called on the flow it watches. */
@JvmName("collectWithActionOn")
fun <T : Any> Flow<T?>.collectWithAction(messageQueue: AppUiMessageComponent, navigationEvents: NavigationEventQueue): Flow<T> =
    collectWithAction(this, messageQueue, navigationEvents).onMissing {}
