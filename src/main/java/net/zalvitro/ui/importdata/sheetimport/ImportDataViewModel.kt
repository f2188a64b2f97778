/*
 * Drives the sheet-import screen by running a forced sync inside the use-case launcher. It judges
 * the sync's effect by counting ACTIVE records in the DAO before and after. A changed count
 * navigates to the splash screen. An unchanged count posts a no-changes message to the message
 * queue.
 */
package net.zalvitro.ui.importdata.sheetimport

import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.messages.MessageSinkExtensions
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.resources.noChanges

class ImportDataViewModel(
    val launcher: UseCaseLauncher,
    val context: MessageQueue,
    val preferences: SyncManager2,
    val navigator: NavigationEventQueue,
    val repository: VacaDao,
) : BaseViewModel() {

    /**
     * The state gets synchronize as a callback, so the screen starts the sync through it.
     */
    val state: SheetImportState = SheetImportState(synchronize = ::synchronize)

    fun navigateUp() = goBack()

    fun goBack() {
        navigator.navigateUp()
    }

    fun synchronize() {
        launcher.launchCatching {
            // This count is taken before the sync so the two counts bracket it; for example, 5
            // then 7 leaves the screen, while 5 then 5 shows the message.
            val localCount = repository.countByState(VacaState.ACTIVE)

            preferences.synchronize(force = true)

            val newLocalCount = repository.countByState(VacaState.ACTIVE)

            // Leave the screen only when the sync changed the stored records
            if (localCount != newLocalCount) {
                navigator.navigate(Destination.SplashScreen)
            } else {
                MessageSinkExtensions.showMessage(
                    context.asMessageSink(),
                    ErrorMessages.fromResource(Res.StringKeys.noChanges),
                )
            }
        }
    }
}
