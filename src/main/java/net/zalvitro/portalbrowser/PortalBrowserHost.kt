/*
 * Shows a full-screen overlay for portal browser sessions. While the first controller's phase
 * holds a setup progress value, only a setup panel is shown. Once that phase is null, every
 * controller gets a panel, and each panel draws only while its controller has a session. A session
 * panel either embeds the browser view or composes a hidden one with a status line, depending on
 * the controller's visible flag or the always-show setting. Every screen goes through
 * PortalOverlayScreen, which stacks above other content and swallows taps.
 */
package net.zalvitro.portalbrowser

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.StatusText
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.integrations.portal.PortalConfig
import net.zalvitro.resources.Res
import net.zalvitro.resources.portal_desc_interactive
import net.zalvitro.resources.portal_desc_unattended
import net.zalvitro.resources.portal_setup_description
import net.zalvitro.resources.portal_setup_downloading
import net.zalvitro.resources.portal_setup_installing
import net.zalvitro.resources.portal_setup_title
import net.zalvitro.resources.portal_title
import net.zalvitro.resources.portal_working_in_background
import net.zalvitro.ui.UiModule

@Composable
fun PortalBrowserHost(uiDiComponent: UiModule) {
    val portals = uiDiComponent.appComponent.portalBrowserControllers
    // Setup progress is read only from the first controller, so portalBrowserControllers must be
    // non-empty; first() throws on an empty list.
    val setupProgress by portals.first().phase.collectAsState()
    // Reads false until the settings flow emits its first value.
    val alwaysShowBrowser by uiDiComponent.appComponent.portalBrowserSettings.alwaysShowFlow.collectAsState(false)

    // Copied to a local because a delegated property cannot be smart-cast after the null check.
    val progress = setupProgress
    if (progress != null) {
        PortalBrowserSetupPanel(progress)
    } else {
        // Panels for all controllers are composed, but each one renders nothing while its session
        // is null.
        for (portal in portals) {
            PortalBrowserPanel(portal, alwaysShowBrowser)
        }
    }
}

@Composable
private fun PortalBrowserPanel(controller: PortalBrowserController<*>, alwaysShowBrowser: Boolean) {
    val sessionState by controller.sessionState.collectAsState()
    val visible by controller.visible.collectAsState()
    // When sessionState returns to null, nothing is composed and the overlay for this controller
    // disappears.
    sessionState?.let { session ->
        PortalBrowserPanel(
            session = session,
            config = controller.config,
            browserVisible = visible || alwaysShowBrowser,
            onBack = controller::cancelJob,
        )
    }
}

@Composable
private fun PortalBrowserSetupPanel(progress: PortalBrowserSetupProgress) {
    PortalOverlayScreen(
        title = stringResource(Res.string.portal_setup_title),
        onBack = null,
    ) {
        AppText(stringResource(Res.string.portal_setup_description), Modifier.padding(16.dp))

        // A null fraction is shown as 0. For example, 0.375 becomes 37.5, and toInt() truncates it
        // to "37 %".
        val statusText = when (progress.step) {
            PortalBrowserSetupProgress.SetupStep.DOWNLOADING -> stringResource(
                Res.string.portal_setup_downloading,
                "${((progress.fraction ?: 0f) * 100).toInt()} %",
            )

            PortalBrowserSetupProgress.SetupStep.INSTALLING -> stringResource(Res.string.portal_setup_installing)
        }
        StatusText(statusText)
    }
}

@Composable
private fun PortalBrowserPanel(
    session: BrowserSession,
    config: PortalConfig,
    browserVisible: Boolean,
    onBack: () -> Unit,
) {
    PortalOverlayScreen(
        title = stringResource(Res.string.portal_title, config.displayName),
        onBack = onBack,
    ) {
        AppText(
            stringResource(
                if (config.isInteractive) Res.string.portal_desc_interactive else Res.string.portal_desc_unattended,
                config.displayName,
            ),
            Modifier.padding(16.dp),
        )

        // Both branches compose a view for the same session. Only the status text and layout
        // differ.
        if (browserVisible) {
            PortalBrowserView(
                session = session,
                modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            )
        } else {
            HiddenPortalBrowserView(session = session)
            StatusText(stringResource(Res.string.portal_working_in_background, config.displayName))
        }
    }
}

@Composable
private fun PortalOverlayScreen(
    title: String,
    onBack: (() -> Unit)?,
    body: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(200f)
            // Consumes taps so they don't reach the content underneath the overlay.
            .pointerInput(Unit) { detectTapGestures(onTap = {}) },
        contentAlignment = Alignment.TopStart,
    ) {
        AppScaffold(
            title = title,
            navigationIcon = if (onBack != null) AppIcons.Back else null,
            onNavigationClicked = { onBack?.invoke() },
        ) { contentPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The body runs in ColumnScope, so callers stack their content top-down inside the
                // scaffold's content padding.
                body()
            }
        }
    }
}
