package net.zalvitro.auth.validation

import net.zalvitro.ResourceException
import net.zalvitro.models.user.User
import net.zalvitro.resources.Res
import net.zalvitro.resources.demo_expired_message
import net.zalvitro.resources.no_subscription_description

/**
 * The registries are reached only by users whose subscription (or demo period) has time left.
 */
fun checkUserAccess(user: User) {
    if (user.hasTimeLeft) return
    throw ResourceException(if (user.isValidAccount) Res.string.demo_expired_message else Res.string.no_subscription_description)
}
