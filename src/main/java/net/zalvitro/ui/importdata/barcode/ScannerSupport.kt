package net.zalvitro.ui.importdata.barcode

import net.zalvitro.platform.PlatformType

/**
 * Whether the scanner view can be shown here. The scanner (KScan, in stubs/ a field where the code is
 * typed) runs on every platform, the desktop too, so the read-barcode screen is never left blank.
 */
fun PlatformType.supportsScanner(): Boolean = true
