package net.zalvitro.ui.animal.actions

import net.zalvitro.models.Vaca
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.NavigationEventQueue

/** Opens the birth form for the given animal. */
internal fun AnimalShowViewModel.invokeCoroutine(vaca: Vaca) {
    // Only the animal's id goes into the destination, not the whole object.
    navigator.navigateWith(Destination.CreateBirthScreen(vaca.id))
}

/** The built value as a loaded request. */
internal inline fun <T> requestOf(block: () -> T): UiRequest<T> = UiRequest.Success(block())
