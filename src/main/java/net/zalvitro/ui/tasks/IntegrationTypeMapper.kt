package net.zalvitro.ui.tasks

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.AuthType

/**
 * Exhaustive when with no else: a new constant in either enum fails compilation until both
 * mappings are extended.
 */
fun SirImpl.toTaskKind(): AuthType = when (this) {
    SirImpl.GENERAL -> AuthType.PASSWORD
    SirImpl.PILOT -> AuthType.FILE_CERTIFICATE
    SirImpl.PREVIEW -> AuthType.STORE_CERTIFICATE
    SirImpl.EARLY_ACCESS -> AuthType.CARD_CERTIFICATE
}

/** The auth type a credential for this integration has. */
fun SirImpl.toAuthType(): AuthType = toTaskKind()

fun AuthType.toIntegration(): SirImpl = when (this) {
    AuthType.PASSWORD -> SirImpl.GENERAL
    AuthType.FILE_CERTIFICATE -> SirImpl.PILOT
    AuthType.STORE_CERTIFICATE -> SirImpl.PREVIEW
    AuthType.CARD_CERTIFICATE -> SirImpl.EARLY_ACCESS
}

/** The two mappings for callers that name them through the mapper. */
object IntegrationTypeMapper {
    fun toTaskKind(impl: SirImpl): AuthType = impl.toTaskKind()

    fun toIntegration(type: AuthType): SirImpl = type.toIntegration()
}
