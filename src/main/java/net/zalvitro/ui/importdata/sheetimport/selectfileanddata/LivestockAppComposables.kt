/*
 * Offers three ways to pick a LivestockApp: a dialog, a filter chip and a nullable select input.
 * All three wrap the generic enumcomposables helpers and share one list of apps taken from the
 * importing config. Each shows an app by its displayName. A null choice from a helper is dropped,
 * so callers' onValueChanged only ever receives a non-null app.
 */
package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.resources.Res
import net.zalvitro.resources.source
import net.zalvitro.rpc.v2.importing.ImportingServices
import net.zalvitro.rpc.v2.importing.LivestockApp
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.enumcomposables.filterChip as filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullable
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog

/**
 * Built on first access and then cached by lazy, so later changes to the config list are not
 * picked up; the order is plain String order of displayName.
 */
private val sortedApps: List<LivestockApp> by lazy {
    ImportingServices.config.livestockApps.sortedBy { it.displayName }
}

/**
 * One function reference shared by the dialog and the chip.
 */
private val appToUiText = LivestockApp::toUiText

fun LivestockApp.toUiText(): UiText = displayName.toUiText()

@Composable
fun SelectLivestockAppDialog(onHideDialog: () -> Unit, onValueChanged: (LivestockApp) -> Unit) {
    // The wrapping lambda forwards only non-null values, so clearing a selection never reaches
    // onValueChanged.
    selectFromListDialog(
        entries = sortedApps,
        onHideDialog = onHideDialog,
        onValueChanged = { it?.let(onValueChanged) },
        toUiText = appToUiText
    )
}

/**
 * The chip is labelled with the "source" string resource.
 */
private val filterLabel = Res.string.source

@Composable
fun LivestockAppFilterChip(app: LivestockApp?, onValueChanged: (LivestockApp) -> Unit) {
    filterChipFromResource(
        value = app,
        entries = sortedApps,
        label = filterLabel,
        onValueChanged = { it?.let(onValueChanged) },
        toUiText = appToUiText,
    )
}

@Composable
fun SelectLivestockAppInput(
    app: LivestockApp?,
    label: String,
    onValueChanged: (LivestockApp) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false
) {
    // This input takes its label as a caller-supplied String and forwards required and modifier
    // unchanged.
    selectEnumInputNullable(
        value = app,
        entries = sortedApps,
        label = label,
        onValueChanged = { it?.let(onValueChanged) },
        toUiText = LivestockApp::toUiText,
        modifier = modifier,
        required = required,
    )
}
