package net.zalvitro.ui.animal.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.HealthAndSafety
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.MonitorWeight
import androidx.compose.material.icons.filled.PregnantWoman
import androidx.compose.material.icons.filled.Sick
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.Sell
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the animal detail's action menu, read as AppIcons.menu.actions.x and
// AppIcons.menu.extra.stage.record (AppIcons.menu itself is the menu's own icon).

object MenuActionIcons {
    val edit: ImageVector = Icons.Default.Edit
    val vet: ImageVector = Icons.Default.LocalHospital
    val female: ImageVector = Icons.Default.Female
    // The names are the menu's callers'; each icon is the one of the entry that reads it (sick, pregnant, weight).
    val male: ImageVector = Icons.Default.Sick
    val move: ImageVector = Icons.Default.Science
    val delete: ImageVector = Icons.Default.PregnantWoman
    val remove: ImageVector = Icons.Default.RemoveCircleOutline
    val history: ImageVector = Icons.Default.History
    val tag: ImageVector = Icons.Default.MonitorWeight
    val sale: ImageVector = Icons.Default.SwapHoriz
    val sell: ImageVector = Icons.Default.Sell
    val health: ImageVector = Icons.Default.HealthAndSafety
    val vaca: ImageVector = Icons.Default.Pets
}

object MenuExtraIcons {
    val stage: StageIcons = StageIcons
}

object StageIcons {
    val record: ImageVector = Icons.Default.SwapHoriz
}

val ImageVector.actions: MenuActionIcons get() = MenuActionIcons
val ImageVector.extra: MenuExtraIcons get() = MenuExtraIcons
