/*
 * Checks checkUserAccess with users whose validUntil is now plus a number of days, or null. A user
 * with time left passes. An expired demo account fails with the demo-expired text, and a user with
 * no validUntil fails with the no-subscription text.
 */
package net.zalvitro.auth.validation

import net.zalvitro.ResourceException
import net.zalvitro.models.user.User
import net.zalvitro.resources.Res
import net.zalvitro.resources.demo_expired_message
import net.zalvitro.resources.no_subscription_description
import net.zalvitro.ui.base.UiText
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

class UserAccessTest {
    /**
     * validDays null leaves validUntil null; a negative count puts it in the past.
     */
    private fun user(email: String, validDays: Int?) = User(
        userId = "u", email = email, authToken = "t",
        validUntil = validDays?.let { Clock.System.now() + it.days },
    )

    @Test
    fun registryAccessNeedsTimeLeftAndNamesDemoOrSubscription() {
        checkUserAccess(user("farmer@example.org", 30))
        checkUserAccess(user("demo1@app.example", 30))

        // Which text is raised depends on the email: the demo address gets demo_expired_message,
        // while the other address, with no validUntil, gets no_subscription_description.
        val demo = assertFailsWith<ResourceException> { checkUserAccess(user("demo1@app.example", -1)) }
        assertEquals(UiText.Resource(Res.string.demo_expired_message), demo.error)

        val paid = assertFailsWith<ResourceException> { checkUserAccess(user("farmer@example.org", null)) }
        assertEquals(UiText.Resource(Res.string.no_subscription_description), paid.error)
    }
}
