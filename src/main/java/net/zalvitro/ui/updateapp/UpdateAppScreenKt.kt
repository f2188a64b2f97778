/*
 * Provides the update screen entry point, which delegates to DefaultUpdateAppScreen, and a
 * per-platform download link.
 */
package net.zalvitro.ui.updateapp

import androidx.compose.runtime.Composable
import net.zalvitro.platform.OperatingSystem
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.splash.updateapp.DefaultUpdateAppScreen

@Composable
fun UpdateAppScreen(
    uiDiComponent: UiModule
) {
    DefaultUpdateAppScreen(uiDiComponent)
}

/**
 * Re-evaluated on every read; the when covers every OperatingSystem value, so each one, UNKNOWN
 * included, yields a link.
 */
val getDownloadUrl: String
    get() = when (OperatingSystem.current) {
        OperatingSystem.WINDOWS -> "ms-windows-store://pdp/?productid=PRODUCT_ID_PLACEHOLDER"
        OperatingSystem.MACOS -> "https://downloads.example/mac_download"
        OperatingSystem.LINUX -> "https://snapcraft.io/sample-tracker"
        OperatingSystem.UNKNOWN -> "https://downloads.example"
    }
