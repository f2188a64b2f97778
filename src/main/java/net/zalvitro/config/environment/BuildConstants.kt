/*
 * DEBUG is always the Development environment, whatever zalvitro.env selects.
 */
package net.zalvitro.config.environment

import net.zalvitro.config.BuildEnvironment

object BuildConstants {
    val DEBUG: BuildEnvironment get() = BuildEnvironment.Development
}
