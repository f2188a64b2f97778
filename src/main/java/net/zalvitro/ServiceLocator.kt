package net.zalvitro

/**
 * Service locator for app-level singletons
 */
object ServiceLocator {

    fun getServices(): AppServices {
        // Returns the ScreenRegistry object itself, so every call yields the same instance.
        return ScreenRegistry
    }
}
