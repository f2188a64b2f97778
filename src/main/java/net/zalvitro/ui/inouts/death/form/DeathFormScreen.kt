package net.zalvitro.ui.inouts.death.form

import androidx.compose.runtime.Composable
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.inouts.death.create.CreateDeathScreen

/** The death form under the name the root navigation opens it by. */
@Composable
fun DeathFormScreen(uiModule: UiModule, animalId: String, createNotifyDeadTask: Boolean = true) =
    CreateDeathScreen(uiModule, animalId, createNotifyDeadTask)
