package net.zalvitro.platform

/** Provides the desktop-specific platform descriptor. */
object DesktopPlatform {
    /** The platform descriptor used on desktop. */
    fun desktop(): PlatformType = PlatformType.DESKTOP

    fun getPlatformType(): PlatformType = desktop()

    fun getDesktop(): PlatformType = desktop()
}
