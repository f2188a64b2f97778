package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.datetime.LocalDate

/**
 * Passes both strings and the date to updateVacaCodeAndBirthDate unchanged, in order.
 */
class AddCodeAndFixBirthDateRef(private val receiver: TasksViewModel) : (String, String, LocalDate) -> Unit {
    override fun invoke(p1: String, p2: String, p3: LocalDate) {
        receiver.updateVacaCodeAndBirthDate(p1, p2, p3)
    }
}
