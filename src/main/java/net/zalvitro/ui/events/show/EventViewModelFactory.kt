/*
 * Builds an EventShowViewModel from the UI module's navigator and event DAO.
 */
package net.zalvitro.ui.events.show

import net.zalvitro.ui.UiModule

fun createEventShowViewModel(uiModule: UiModule, eventId: String) = EventShowViewModel(
    eventId,
    uiModule.navigator,
    uiModule.app.eventDao
)
