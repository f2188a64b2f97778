/*
 * Holds the single callback that the sheet import screen's button invokes.
 */
package net.zalvitro.ui.importdata.sheetimport

data class SheetImportState(
    val synchronize: () -> Unit
)
