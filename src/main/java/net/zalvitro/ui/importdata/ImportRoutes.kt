/*
 * Registers the import feature's screens on a navigation graph, with one type-safe route class per
 * screen. Every screen receives the same UiModule. Routes whose screens need arguments rebuild
 * them from the back stack entry with toRoute. The caller's onDone is given only to the welcome
 * and success screens, where it serves as their drawer toggle.
 */
package net.zalvitro.ui.importdata

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.importdata.animal.ImportAnimalScreen
import net.zalvitro.ui.importdata.barcode.ReadBarcodeScreen
import net.zalvitro.ui.importdata.birthreport.ImportBirthReportScreen
import net.zalvitro.ui.importdata.createimport.CreateImportScreen
import net.zalvitro.ui.importdata.exploitation.SetExploitationCodeForGtrScreen
import net.zalvitro.ui.importdata.exploitation2.UpdateImportedExploitationScreen
import net.zalvitro.ui.importdata.importsuccessful.ImportSuccessfulScreen
import net.zalvitro.ui.importdata.options.ImportWelcomeScreen
import net.zalvitro.ui.importdata.selectstage.SelectStageScreen
import net.zalvitro.ui.importdata.selectstageinfo.SelectStageInfoScreen
import net.zalvitro.ui.importdata.sheetimport.SheetImportScreen
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.SheetImportSelectDataScreen

/**
 * Declares all import feature routes.
 */
fun importDataDestinations(uiModule: UiModule, builder: NavGraphBuilder, onDone: () -> Unit) {

	// This is the entry screen. onDone becomes its drawer toggle, so leaving from here calls back
	// into the caller.
	builder.composable<ImportDestinations.StartDestination> {
		ImportWelcomeScreen(uiDiComponent = uiModule, onToggleDrawer = onDone)
	}

	builder.composable<ImportDestinations.ReadBarcodeDestination> {
		ReadBarcodeScreen(uiDiComponent = uiModule)
	}

	builder.composable<ImportDestinations.CreateImportDestination> {
		CreateImportScreen(uiDiComponent = uiModule)
	}

	// The whole decoded ImportAnimal route object is passed on, while the routes below pass only
	// one field.
	builder.composable<ImportDestinations.ImportAnimal> {
		ImportAnimalScreen(
			uiDiComponent = uiModule,
			importAnimal = it.toRoute<ImportDestinations.ImportAnimal>(),
		)
	}

	// toRoute rebuilds the route from the entry's saved arguments, so deviceImport must be a type
	// the navigation library can serialize.
	builder.composable<ImportDestinations.SheetImport> {
		SheetImportScreen(
			uiDiComponent = uiModule,
			deviceImport = it.toRoute<ImportDestinations.SheetImport>().deviceImport
		)
	}

	builder.composable<ImportDestinations.SheetImportSelectDataDestination> {
		SheetImportSelectDataScreen(
			uiDiComponent = uiModule,
			origin = it.toRoute<ImportDestinations.SheetImportSelectDataDestination>().origin
		)
	}

	builder.composable<ImportDestinations.SelectStageDestination> {
		SelectStageScreen(
			uiDiComponent = uiModule,
			stage = it.toRoute<ImportDestinations.SelectStageDestination>().stage
		)
	}

	// None of the screens from here on read route arguments, so each gets only the UiModule.
	builder.composable<ImportDestinations.SelectStageInfoDestination> {
		SelectStageInfoScreen(
			uiDiComponent = uiModule,
		)
	}

	builder.composable<ImportDestinations.UpdateImportedExploitationDestination> {
		UpdateImportedExploitationScreen(
			uiModule = uiModule,
		)
	}

	// onDone is used here a second time, so finishing an import leaves through the same callback
	// as the welcome screen.
	builder.composable<ImportDestinations.ImportSuccessfulDestination> {
		ImportSuccessfulScreen(
			uiDiComponent = uiModule,
			onToggleDrawer = onDone
		)
	}

	builder.composable<ImportDestinations.ImportBirthReportDestination> {
		ImportBirthReportScreen(
			uiDiComponent = uiModule,
		)
	}

	builder.composable<ImportDestinations.GtrImportStartDestination> {
		SetExploitationCodeForGtrScreen(
			uiModule = uiModule,
		)
	}
}
