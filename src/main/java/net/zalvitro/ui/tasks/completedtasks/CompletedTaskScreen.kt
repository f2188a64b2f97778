/*
 * Shows completed tasks in a loadable list screen with an app bar. A StateViewModel is taken from
 * the current ViewModelStoreOwner, built on first request from the task-list view model factory
 * and the DI component. Its state flow is collected lifecycle-aware, and each state feeds the list
 * screen, which lays out task rows with dividers between them.
 */
package net.zalvitro.ui.tasks.completedtasks

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ListDivider
import net.zalvitro.resources.Res2
import net.zalvitro.resources.completedMessage
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.composables.LoadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.dashboard.TaskRow
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the list of completed tasks.
 *
 * @param uiDiComponent used to create the screen's view model.
 */
@Composable
fun CompletedTaskScreen(uiDiComponent: UiDiComponent) {
  // Throws IllegalStateException with this message when no owner is in the composition, since the
  // view model must be scoped to one.
  val owner = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
  }

  val model = viewModel (
    StateViewModel::class,
    owner,
    factory = InitializerViewModelFactoryBuilder()
      .apply {
        addInitializer(StateViewModel::class) {

          // Runs only when the owner holds no StateViewModel yet; later recompositions get the
          // stored instance.
          TaskListViewModelFactory.create(uiDiComponent).createScopedState()
        }
      }
      .build(),
    extras = CreationExtras.Empty
  ) as StateViewModel<LoadAndBackState<TaskListState>>


  val state = model.stateFlow.collectAsStateWithLifecycle().value
  LoadAndBackStateListScreenWithAppBar(
    loadState = state,
    topBarTitle = { stringResource(Res2.string.completedMessage)  },
    filterChipBar = null,
    listItems = {
      val tasks = it.tasks
      val useListDivider = true
      // Odd indices hold dividers, even indices hold the tasks.
      items(
        count = (tasks.size * 2 - 1).coerceAtLeast(0),
        key = null
      ) { index ->
        if (index % 2 != 0) {
          if (useListDivider) {
            ListDivider()
          } else {
            HorizontalDivider()
          }
        } else {
          // With 3 tasks the count is 5: indices 0, 2 and 4 give tasks 0, 1 and 2, while 1 and 3
          // are dividers, so no divider follows the last row; an empty list gives 0 items.
          val task = tasks[index / 2]
          TaskRow(
            taskData = task,
            onShowTask = { it.onShowTask(task.task.id) })
        }
      }
    }
  )
}
