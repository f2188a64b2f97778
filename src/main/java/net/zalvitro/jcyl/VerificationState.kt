/*
 * Five states a certificate check can be in, three of which carry an optional holder name; each
 * state overrides toString to drop the State suffix, so VerifiedState(holder=null) prints
 * Verified(holder=null).
 */
package net.zalvitro.jcyl

/**
 * Verification state of a certificate, with the certificate holder where one is known.
 */
sealed interface VerificationState {

    data class VerifiedState(val holder: String?) : VerificationState {
        override fun toString() = "Verified(holder=$holder)"
    }

    data class NotVerifiedState(val holder: String?) : VerificationState {
        override fun toString() = "NotVerified(holder=$holder)"
    }

    data object MissingState : VerificationState {
        override fun toString() = "Missing"
    }

    data class RejectedState(val holder: String?) : VerificationState {
        override fun toString() = "Rejected(holder=$holder)"
    }

    /**
     * A data object, so every check in progress shares this one instance.
     */
    data object CheckingState : VerificationState {
        override fun toString() = "Checking"
    }
}
