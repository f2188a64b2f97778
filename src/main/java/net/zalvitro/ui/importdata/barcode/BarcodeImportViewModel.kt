/*
 * Turns a scanned barcode into a prefilled animal import form. Each read is parsed as an equine
 * record when the current user's country code is "fr", and as a bovine record otherwise. The
 * record's race code is then looked up through the race DAO, and the navigator replaces the
 * scanner with the form. The scannedCodes set is shared state that stops a code from being handled
 * twice. A code that fails to parse leaves the set after ten seconds.
 */
package net.zalvitro.ui.importdata.barcode

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import net.zalvitro.data.room.RaceDao as AnimalDao
import net.zalvitro.permissions.PermissionsController
import net.zalvitro.registry.BovineRecord
import net.zalvitro.registry.EquineRecord
import net.zalvitro.registry.RaceCode
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.Strings
import net.zalvitro.resources.localized
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher as MessageController
import net.zalvitro.ui.base.text
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.snackbar.send
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.resources.ConflictMessage

class BarcodeImportViewModel internal constructor(
    private val preferences: PermissionsController,

    private val scanner: MessageQueue,
    private val executor: TaskLauncher,
    private val navigator: NavigationEventQueue,
    private val messages: MessageController,


    private val repository: UserRepository,
    private val animalDao: AnimalDao,
) : BaseViewModel(), Navigable by navigator {

    /**
     * Codes already handled by this view model. A code that parsed stays here, so scanning it
     * again does nothing.
     */
    val scannedCodes: MutableSet<String> = mutableSetOf()

    fun onBarcodeRead(code: String) {
        executor.launch {
            // add returns false for a duplicate, so a repeated read is ignored.
            if (scannedCodes.add(code)) {
                AppLogger.instance.d { "BarCode Read: $code" }
                val locationCode = repository.currentUser?.countryCode?.lowercase()
                // The country code is lowercased, so "FR" also picks the equine parser. A missing
                // user or country code falls back to the bovine parser.
                val animalRecord = if (locationCode == "fr") {
                    EquineRecord.parse(code)
                } else {
                    BovineRecord.parse(code)
                }

                if (animalRecord != null) {
                    val race = when (val raceCode = animalRecord.raceCode) {
                        is RaceCode.RaceDibCode -> animalDao.findRaceByDibCode(raceCode.dibCode)
                        // Without a French name the fixed default race is used
                        is RaceCode.RaceFrName -> if (raceCode.frName == null) {
                            // The !! throws if this row is absent from the race table.
                            animalDao.getById("dbff0310-948c-4c80-ae1b-f3121a530000")!!
                        } else {
                            animalDao.findRaceByCodeFr(raceCode.frName)
                        }
                    }

                    // The form takes the scanner's place, so saving it goes back to the import.
                    navigator.replace(
                        ImportDestinations.ImportAnimal(
                            code = animalRecord.name,
                            genderName = animalRecord.gender?.name,
                            birthDateString = animalRecord.birthDate.toString(),
                            raceId = race?.id,
                            description = animalRecord.secondaryId
                        )
                    )
                } else {
                    // Runs in viewModelScope so that the ten-second wait does not hold up the
                    // executor.
                    viewModelScope.launch {
                        scanner.asMessageSink().send(text(localized(Strings.Errors.ConflictMessage)))
                        delay(10.seconds)
                        // Removing the code after the error lets a rescan of the same code be
                        // tried again.
                        scannedCodes.remove(code)
                    }
                }
            }
        }
    }

    /**
     * Logs the failure at debug level only. Nothing is shown to the user.
     */
    fun logError(throwable: Throwable) {
        AppLogger.instance.d { "BarCode Read: $throwable" }
    }
}
