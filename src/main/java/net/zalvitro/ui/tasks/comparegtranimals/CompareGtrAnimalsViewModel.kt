/*
 * Drives the compare screen by merging fix results with the filtered integrations into one state
 * flow. A failed result is rethrown through the launcher and resets the state to initialState().
 * reload() starts a refresh whose outcome arrives through the same observed flow, not as a return
 * value.
 */
package net.zalvitro.ui.tasks.comparegtranimals

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.fixgtrdiffs.SirAnimalsSync

internal class CompareGtrAnimalsViewModel(
        private val navigator: NavigationEventQueue,
        private val launcher: UseCaseLauncher,
        private val fixesRepository: SirAnimalsSync,
        private val tasksRepository: TaskIntegrationFlows)
    : BaseViewModel(), Navigable by navigator
{
    // A failed result is rethrown inside the launcher so it gets reported.
    private val fixResults = fixesRepository.observeState().onEach { result ->
        if (result.isFailure)
            // isFailure guarantees a non-null exception here; onEach still passes the result on
            // unchanged to combine.
            launcher.launchCatching { throw result.exceptionOrNull()!! }
    }
    val state = toStateFlow(
            combine(fixResults,tasksRepository.observeFilteredIntegrations()) { fixes,sirImpl ->
                if (fixes.isSuccess)
                    // getOrThrow cannot throw after the isSuccess check; navigateToFix goes into
                    // the state so the screen can call it.
                    CompareGtrAnimalsState(fixes.getOrThrow(), sirImpl, ::navigateToFix).provideOr(false)
                else
                    initialState()
            },
            initialState())

    fun reload() {
        launcher.launchCatching {
            fixesRepository.refresh()
        }
    }

    private fun navigateToFix() {
        navigator.navigateWith(TasksDestinations.FixGtrDiffsDestination)
    }
}
