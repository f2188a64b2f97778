package net.zalvitro.ui.importdata.barcode

import net.zalvitro.platform.PlatformType

/** Whether this platform reads bar codes with a camera scanner. */
fun PlatformType.supportsScanner(): Boolean = canReadBarCodes
