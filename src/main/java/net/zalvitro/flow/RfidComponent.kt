package net.zalvitro.flow

import kotlinx.coroutines.CoroutineScope

/**
 * A reader component that is enabled and disabled as the screen's lifecycle changes.
 */
interface RfidComponent {
    fun enable()
    fun disable()

     object RfidComponentFactory {
        fun create(manager: RfidManager?,
                   scope: CoroutineScope,
                   listenerCallback: (String) -> Unit
        ): RfidComponent {
            // A null manager gives NoOpRfidComponent, so callers always get a component. FACTORY
            // refers to this same factory object.
            return if (manager != null) {
                FlowForwarder(manager, scope, listenerCallback)
            } else {
                NoOpRfidComponent
            }
        }
    }

    companion object {
        val FACTORY =
            RfidComponentFactory
    }
}
