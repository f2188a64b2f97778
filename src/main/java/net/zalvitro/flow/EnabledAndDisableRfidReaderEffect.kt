/*
 * Ties a reader component to a lifecycle. The DisposableEffect is keyed on lifecycleOwner, so a
 * new owner disposes the old observer, which disables the component, before the new one registers.
 * Resume enables and pause disables.
 */
package net.zalvitro.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Enables the RFID component when the lifecycle resumes and disables it on pause
 * and when the effect leaves the composition.
 */
@Composable
fun EnabledAndDisableRfidReaderEffect(rfidComponent: RfidComponent, lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current) {
    DisposableEffect(lifecycleOwner) {
        registerLifecycleObserver(lifecycleOwner, rfidComponent, this)
    }
}

// Function to handle lifecycle transitions
private fun dispatchLifecycleEvent(rfidComponent: RfidComponent, owner: LifecycleOwner, event: Event) {
    // Other events are ignored, since ON_STOP and ON_DESTROY always follow ON_PAUSE, which has
    // already disabled.
    when (event) {
        Event.ON_RESUME -> {
            rfidComponent.enable()
        }


        Event.ON_PAUSE -> {
            rfidComponent.disable()
        }

        else -> {}
    }
}

private fun registerLifecycleObserver(owner: LifecycleOwner, rfidComponent: RfidComponent, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleEventObserver { source, event ->
        dispatchLifecycleEvent(rfidComponent, source, event)
    }
    // Lifecycle replays past events to a new observer, so an owner already resumed enables the
    // component right away.
    owner.lifecycle.addObserver(observer)
    // Disables even without a pause, so leaving composition never leaves the reader on.
    return scope.onDispose {
        owner.lifecycle.removeObserver(observer)
        rfidComponent.disable()
    }
}
