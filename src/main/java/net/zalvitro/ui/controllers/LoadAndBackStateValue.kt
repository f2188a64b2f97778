package net.zalvitro.ui.controllers

/** A loaded value with its back action, as the previews build their screen states. */
fun <T> T.toLoadAndBackState(onBack: () -> Unit): LoadAndBackState<T> = LoadAndBackStates.fromValue(this, onBack)
