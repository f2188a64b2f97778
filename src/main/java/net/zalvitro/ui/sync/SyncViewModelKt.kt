/*
 * Builds a SyncViewModel from the launcher, repositories and navigator held by the UiModule.
 */
package net.zalvitro.ui.sync

import net.zalvitro.ui.UiModule

fun createSyncViewModel(
    uiModule: UiModule
): SyncViewModel {
    return SyncViewModel(uiModule.useCase, uiModule.app.syncStatusRepository(), uiModule.app.syncManager(), uiModule.navigator)
}
