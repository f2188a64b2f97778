package net.zalvitro.platform

/** Provides the desktop platform descriptor. */
object PlatformSelector {
    /** The desktop platform descriptor. */
    fun getInstance(): PlatformType = DesktopPlatform.desktop()
}
