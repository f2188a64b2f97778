package net.zalvitro.ui.tasks

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.AuthType

/**
 * Exhaustive when with no else: a new constant in either enum fails compilation until both
 * mappings are extended.
 */
fun SirImpl.toTaskKind(): AuthType = when (this) {
    SirImpl.GENERAL -> AuthType.GENERAL
    SirImpl.PILOT -> AuthType.PILOT
    SirImpl.PREVIEW -> AuthType.PREVIEW
    SirImpl.EARLY_ACCESS -> AuthType.EARLY_ACCESS
}

fun AuthType.toIntegration(): SirImpl = when (this) {
    AuthType.GENERAL -> SirImpl.GENERAL
    AuthType.PILOT -> SirImpl.PILOT
    AuthType.PREVIEW -> SirImpl.PREVIEW
    AuthType.EARLY_ACCESS -> SirImpl.EARLY_ACCESS
}

/** The two mappings for callers that name them through the mapper. */
object IntegrationTypeMapper {
    fun toTaskKind(impl: SirImpl): AuthType = impl.toTaskKind()

    fun toIntegration(type: AuthType): SirImpl = type.toIntegration()
}
