package net.zalvitro.design.components

import androidx.compose.runtime.staticCompositionLocalOf
import io.github.vinceglb.filekit.PlatformFile

/**
 * When provided, the file pickers of the screens that read it call this instead of the system file dialog (null from
 * it: nothing picked). Unset (null) the system dialog opens.
 */
val LocalFilePickerOverride = staticCompositionLocalOf<(() -> PlatformFile?)?> { null }
