/*
 * Used when no manager exists, so enable and disable do nothing.
 */
package net.zalvitro.flow

object NoOpRfidComponent: RfidComponent {
    override fun enable() {
        // No-op
    }

    override fun disable() {
        // No-op
    }
}
