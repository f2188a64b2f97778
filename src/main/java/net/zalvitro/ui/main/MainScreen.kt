/*
 * Renders the app's main screen. The first overload gets a MainViewModel, collects its UI state
 * and hands that state to the second overload, which maps it onto AppScaffold. The scaffold
 * receives the snackbar host, loading flag, connection info, drawer visibility and drawer state.
 * The caller's content lambda gets the state and a drawer-toggle callback. A desktop build running
 * on desktop also draws a refresh button over the scaffold.
 */
package net.zalvitro.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.snackbar.ShowMessageEffect
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.getConfig
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.platform.PlatformType
import net.zalvitro.platform.currentPlatform
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.main.MainViewModel.UiState
import net.zalvitro.ui.drawer.DrawerComposable
import net.zalvitro.ui.drawer.DrawerItemsState.EmptyDrawerItemsState
import net.zalvitro.ui.drawer.DrawerItemsState.UserDrawerItemsState

@Composable
fun MainScreen(
    uiDiComponent: UiModule,
    drawerEnabled: Boolean,
    body: @Composable (UiState, onToggleDrawer: () -> Unit) -> Unit = { _, _ -> },
) {
    // viewModel keeps one instance per ViewModelStoreOwner, so this factory lambda runs only when
    // no instance exists yet and later recompositions reuse it.
    val mainViewModel: MainViewModel = viewModel {
        createStore(uiDiComponent)
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value here recomposes the screen with each new state.
    MainScreen(
        uiDiComponent,
        drawerEnabled,
        mainViewModel.uiState.collectAsStateWithLifecycle().value,
        body,
    )
}

@Composable
fun MainScreen(
    uiDiComponent: UiModule,
    drawerEnabled: Boolean,
    state: UiState,
    content: @Composable (UiState, onToggleDrawer: () -> Unit) -> Unit = { _, _ -> },
) {
    // remember keeps one host across recompositions, so queued snackbars survive them.
    val snackbarState = remember { SnackbarHostState() }
    net.zalvitro.snackbar.ShowMessageEffect(message = state.message, onMessageShown = state.onMessageShown, snackbarHostState = snackbarState)

    val drawerState = state.drawerState
    val loading = state.operationRunning
    val connectionInfo = state.connectionState
    // Both flags must hold: with drawerEnabled true but a NoUserState, the safe cast yields null,
    // and null == true is false.
    val showDrawer = drawerEnabled && (state as? UiState.LoggedInState)?.drawerEnabled == true
    // Only a LoggedInState with drawerEnabled, and with the parameter also true, gets the real
    // DrawerState; every other case gets closedDrawerState, which rejects opening.
    val drawerStatePrivate = when {
        drawerEnabled.not() -> closedDrawerState
        state is UiState.LoggedInState ->
            when {
                state.drawerEnabled -> state.drawerState.drawerState
                else -> closedDrawerState
            }
        else -> closedDrawerState
    }
    AppScaffold(
        snackbarHostState = snackbarState,
        isLoading = loading,
        connectionInfo = connectionInfo,
        showDrawer = showDrawer,
        drawerState = drawerStatePrivate,
        alwaysExpanded = currentPlatform() == PlatformType.DESKTOP,
        drawerContent = { alwaysExpanded: Boolean ->
            when (drawerState) {
                is EmptyDrawerItemsState -> Unit
                is UserDrawerItemsState -> {
                    // EmptyDrawerItemsState draws nothing, even when the scaffold shows the
                    // drawer.
                    DrawerComposable(drawerState, alwaysExpanded)
                }
            }
        },
        content = {
            val scope = rememberCoroutineScope()
            val coroutineContext = scope.coroutineContext
            content(state) {
                // The toggle runs on the context of the scope remembered inside content, and a
                // NoUserState ignores it.
                when (state) {
                    is UiState.LoggedInState -> state.drawerState.toggleDrawerState(coroutineContext)
                    is UiState.NoUserState -> Unit
                }
            }
        },
    )
    // The Box comes after AppScaffold, so the button is drawn on top of it.
    if (getConfig() == BuildEnvironment.desktopConfig && currentPlatform() == PlatformType.DESKTOP) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            ActionButton(
                icon = AppIcons.refresh,
                modifier = Modifier.align(Alignment.BottomCenter),
                onClick = {
                    uiDiComponent.navigator.refresh()
                },
            )
        }
    }
}

// Drawer state that refuses every state change, so it stays closed
private val closedDrawerState = DrawerState(DrawerValue.Closed) { false }
