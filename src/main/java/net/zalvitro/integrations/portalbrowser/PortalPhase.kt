package net.zalvitro.integrations.portalbrowser

/** What a portal is doing, which decides whether its browser is shown. */
enum class PortalPhase {
    /** The page waits for the user (sign-in, certificate choice). */
    AWAITING_USER,
    LOADING,
    PROCESSING,
    IDLE,
}
