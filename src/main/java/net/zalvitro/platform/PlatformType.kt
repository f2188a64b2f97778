package net.zalvitro.platform

import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.ConfigAccess

/** Describes the current platform and the capabilities available on it. */
enum class PlatformType(
    private val phoneEnabled: Boolean,
    val canReadBarCodes: Boolean,
    private val webviewEnabled: Boolean,
    private val touchSystem: Boolean,
) {
    /**
     * Arguments are, in order: phone, bar codes, web view and touch.
     */
    ANDROID(true, true, true, true),
    IOS(true, true, true, true),
    DESKTOP(false, false, false, false),
    ;

    /** Whether phone integration is available on this platform. */
    fun isPhoneEnabled(): Boolean = phoneEnabled

    /** Whether bar codes can be scanned on this platform. */
    fun canReadBarCodes(): Boolean = canReadBarCodes

    /** Whether a web view is available on this platform. */
    fun isWebviewEnabled(): Boolean = webviewEnabled

    /** Whether touch controls should be used as a system input mode. */
    fun isTouchSystem(): Boolean = touchSystem

    /**
     * Initialised eagerly with the enum, not lazily. Both the flavor-match branch and the fallback
     * return DESKTOP here.
     */
    companion object {
        /** The platform descriptor selected for the running build, resolved once. */
        val current: PlatformType =
            if (ConfigAccess.getConfig() == BuildEnvironment.BuildConstants.flavor) PlatformSelector.getInstance() else DesktopPlatform.desktop()
    }
}

/** The platform the app runs on. */
fun currentPlatform(): PlatformType = PlatformType.current
