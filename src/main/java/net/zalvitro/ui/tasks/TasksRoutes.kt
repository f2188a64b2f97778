/*
 * Registers the navigation destinations of the tasks area on a NavGraphBuilder, mapping each typed
 * route class to its screen. Routes that carry arguments are decoded with toRoute before the
 * screen is called. The password-request flow is a nested graph whose five screens share one
 * GtrPasswordViewModel. That view model is scoped to the group's back stack entry, so state
 * persists while the user moves between the flow's screens.
 */
package net.zalvitro.ui.tasks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.authdatum.assign.AssignAuthDataScreen
import net.zalvitro.ui.tasks.authdatum.certificate.ImportCertificateScreen
import net.zalvitro.ui.tasks.authdatum.configure.ConfigureAuthDataScreen
import net.zalvitro.ui.tasks.authdatum.create.AddAuthDataScreen
import net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated.OnAuthDatumValidatedScreen
import net.zalvitro.ui.tasks.authdatum.screen.EditAuthDataScreen
import net.zalvitro.ui.tasks.availablecodes.list.ListAvailableCodeScreen
import net.zalvitro.ui.tasks.comparegtranimals.CompareGtrAnimalsScreen
import net.zalvitro.ui.tasks.fixgtrdiffs.FixGtrDiffScreen as fixGtrDiffScreen
import net.zalvitro.ui.tasks.completedtasks.CompletedTaskScreen as showScreen
import net.zalvitro.ui.tasks.dashboard2.tasksDashboardScreen
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordFillFormScreen as FillFormScreen
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordFinishedScreen as FinishedScreen
import net.zalvitro.ui.tasks.gtrpassword.GtrPasswordViewModel
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordFactory
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordState
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordSendFormScreen as SendFormScreen
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordSignFormScreen as SignFormScreen
import net.zalvitro.ui.tasks.gtrpassword.GtrRequestPasswordYesNoPassScreen as YesNoPassScreen
import net.zalvitro.ui.tasks.gtrwelcome.GtrWelcomeScreenScreen
import net.zalvitro.ui.tasks.dashboard.ListTodoTaskScreen
import net.zalvitro.ui.tasks.taskview.TaskShowScreen

/**
 * Call this while building the host's nav graph; uiModule is handed to every screen, navController
 * is used only by the nested password group, and onBack reaches just the dashboard and to-do list,
 * where it is passed as onToggleDrawer.
 */
fun taskDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    navController: NavController,
    onBack: () -> Unit,
) {
    builder.composable<TasksDestinations.DashBoardDestination> {
        tasksDashboardScreen(uiDiComponent = uiModule, onToggleDrawer = onBack)
    }
    builder.composable<TasksDestinations.ListTodoDestination> {
        ListTodoTaskScreen(uiDiComponent = uiModule, onToggleDrawer = onBack)
    }
    builder.composable<TasksDestinations.ListDoneDestination> {
        showScreen(uiModule)
    }
    // toRoute rebuilds the Show route object from the entry's arguments, so taskId is whatever
    // value was supplied when navigating here.
    builder.composable<TasksDestinations.Show> { navigationEntry ->
        val tasksDestination = navigationEntry.toRoute<TasksDestinations.Show>()
        TaskShowScreen(taskId = tasksDestination.taskId, uiModule = uiModule)
    }
    builder.composable<TasksDestinations.CompareAnimalsDestination> {
        CompareGtrAnimalsScreen(uiDiComponent = uiModule)
    }
    builder.composable<TasksDestinations.FixGtrDiffsDestination> {
        fixGtrDiffScreen(uiModule)
    }
    // The route's authType is passed to the screen under the parameter name
    // onAuthenticationSuccessStep.
    builder.composable<TasksDestinations.ConfigureAuthentication> { entryRoute ->
        val tasksDestination = entryRoute.toRoute<TasksDestinations.ConfigureAuthentication>()
        ConfigureAuthDataScreen(onAuthenticationSuccessStep = tasksDestination.authType, uiDiComponent = uiModule)
    }
    builder.composable<TasksDestinations.AuthenticationValidatedDestination> {
        val tasksDestination =
            it.toRoute<TasksDestinations.AuthenticationValidatedDestination>()
        OnAuthDatumValidatedScreen(uiModule, tasksDestination.authType)
    }
    builder.composable<TasksDestinations.AddAuthentication> { entryRoute ->
        val tasksDestination = entryRoute.toRoute<TasksDestinations.AddAuthentication>()
        AddAuthDataScreen(uiModule, tasksDestination.authType)
    }
    builder.composable<TasksDestinations.EditAuthentication> { entryRoute ->
        val tasksDestination = entryRoute.toRoute<TasksDestinations.EditAuthentication>()
        EditAuthDataScreen(uiModule, tasksDestination.authDataId)
    }
    builder.composable<TasksDestinations.ImportCertificateDestination> {
        ImportCertificateScreen(uiModule)
    }
    // This route carries two arguments, exploitationId and authType, both forwarded to the screen.
    builder.composable<TasksDestinations.AssignAuthData> {
        val authData = it.toRoute<TasksDestinations.AssignAuthData>()
        AssignAuthDataScreen(uiModule, authData.exploitationId, authData.authType)
    }
    builder.composable<TasksDestinations.AvailableCodeListDestination> {
        ListAvailableCodeScreen(uiModule)
    }
    builder.composable<TasksDestinations.GtrWelcomeScreenDestination> { navEntry ->
        val stateDestination = navEntry.toRoute<TasksDestinations.GtrWelcomeScreenDestination>()
        GtrWelcomeScreenScreen(uiModule, stateDestination.authType)
    }

    // Navigating to the group route opens YesNoPassScreenDestination first; the group route's own
    // authType argument is read later by createViewModelAndReturnState.
    builder.navigation<TasksDestinations.GtrRequestPasswordGroupDestination>(startDestination = TasksDestinations.GtrRequestPasswordGroupDestination.YesNoPassScreenDestination) {
        creationRoutesGroupPassword(uiModule, navController, this)
    }
}

/**
 * Finds the password group's back stack entry, reads its authType, then gets or creates the view
 * model in that entry's ViewModelStore. It returns the current loadState value, and recomposes the
 * caller when the value changes. It must run from a destination inside the group; otherwise
 * getBackStackEntry throws IllegalArgumentException because no such entry is on the stack.
 */
@Composable
fun createViewModelAndReturnState(
    uiModule: UiModule,
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
): LoadAndBackState<GtrRequestPasswordState> {
    // The view model is shared by all screens of the password group, so it is scoped to the group's entry.
    val parentEntry = remember(navBackStackEntry) {
        // The remember key is the calling entry, so this lookup reruns only when the composable is
        // hosted by a different entry, not on every recomposition.
        navController.getBackStackEntry<TasksDestinations.GtrRequestPasswordGroupDestination>()
    }
    val authType =
        parentEntry.toRoute<TasksDestinations.GtrRequestPasswordGroupDestination>().authType
    // The factory lambda runs only when the group's store has no GtrPasswordViewModel yet. Later
    // screens get the existing instance, so the authType seen on first creation is the one that
    // stays in effect.
    val viewModel: GtrPasswordViewModel = viewModel(viewModelStoreOwner = parentEntry) {
        GtrRequestPasswordFactory.create(uiModule, authType)
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates stop while the screen is in the background.
    val stateFlow by viewModel.loadState.collectAsStateWithLifecycle()
    return stateFlow
}

/**
 * Registers the group's five screens; the order of these calls does not choose the start screen,
 * which is set by startDestination in the enclosing navigation call.
 */
private fun creationRoutesGroupPassword(
    uiModule: UiModule,
    navController: NavController,
    builder: NavGraphBuilder
) {
    builder.composable<TasksDestinations.GtrRequestPasswordGroupDestination.FillFormScreenDestination> { navEntry ->
        val state = createViewModelAndReturnState(uiModule, navController, navEntry)
        FillFormScreen(state)
    }
    builder.composable<TasksDestinations.GtrRequestPasswordGroupDestination.YesNoPassScreenDestination> { navEntry ->
        val state = createViewModelAndReturnState(uiModule, navController, navEntry)
        YesNoPassScreen(state)
    }
    builder.composable<TasksDestinations.GtrRequestPasswordGroupDestination.SignFormScreenDestination> { navEntry ->
        val state = createViewModelAndReturnState(uiModule, navController, navEntry)
        SignFormScreen(state)
    }
    builder.composable<TasksDestinations.GtrRequestPasswordGroupDestination.FinishedScreenDestination> { navEntry ->
        val state = createViewModelAndReturnState(uiModule, navController, navEntry)
        FinishedScreen(state)
    }
    // Like the four screens above, this one receives the same shared state object rather than its
    // own copy, so changes made in one screen are visible in the others.
    builder.composable<TasksDestinations.GtrRequestPasswordGroupDestination.SendFormScreenDestination> { navEntry ->
        val state = createViewModelAndReturnState(uiModule, navController, navEntry)
        SendFormScreen(state)
    }
}
