package net.zalvitro.integrations.core

/** The registry integration a credential is checked against. */
typealias ISystemIntegrationClient = SirImpl
