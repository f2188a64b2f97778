/*
 * Names the follow-up action that navigateAfterAuthCheck forwards to the authentication screens.
 */
package net.zalvitro.ui.tasks.authdatum

enum class AuthDataAction {
    NONE,
    IMPORT,
    COMPARE_ANIMALS
}
