/*
 * Builds the app's whole navigation graph inside the main screen shell. A controller is created
 * and handed both to the navigation-event observer and to the NavHost, so queued navigation events
 * act on the same graph that is drawn. Top-level destinations (splash, forced update, blocking
 * message, demo expiry, farm settings, auth graph) sit beside a nested home graph. The home graph
 * holds the animal list variants, which differ only in base filter, default sort, filter controls
 * and title. It also holds the many feature route sets registered by helper functions. List titles
 * depend on the species picked in the drawer, read from the main screen state through
 * resolveSelection.
 */
package net.zalvitro.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res
import net.zalvitro.resources.fattening_list_title
import net.zalvitro.resources.feeder_list_title
import net.zalvitro.resources.historic_list_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list2.AnimalListScreen
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.animal2.getCategoryLabel
import net.zalvitro.ui.farmsettings.FarmSettingsScreen
import net.zalvitro.ui.main.MainScreen
import net.zalvitro.ui.main.MainViewModel
import net.zalvitro.ui.drawer.DrawerItemsState
import net.zalvitro.ui.splash.SplashScreen
import net.zalvitro.ui.demoexpired.DemoExpiredScreen
import net.zalvitro.ui.splash.blockingsystemmessagescreen.BlockingSystemMessageScreen
import net.zalvitro.ui.updateapp.UpdateAppScreen
import net.zalvitro.ui.weight.registerWeighingRoutes
import org.jetbrains.compose.resources.stringResource

/**
 * Takes the UI dependency module that every screen and route helper receives, and the event queue
 * that drives navigation from outside composition; modifier is applied to the NavHost only, not to
 * MainScreen.
 */
@Composable
fun RootNavigation(
    uiDiComponent: UiModule,
    navigator: NavigationEventQueue,
    modifier: Modifier = Modifier
) {
    // rememberNavController keeps one controller across recompositions; a new one here would drop
    // the back stack on every recomposition.
    val navController = rememberNavController()
    // Receives the same controller that the NavHost below uses, so whatever it does with that
    // controller acts on this graph.
    ObserveAndPerformNavigation(
        navigator = navigator,
        navController = navController
    )
    // The content lambda gets the main UI state and the drawer toggle; the state feeds
    // species-dependent titles and the toggle is passed to screens that show a drawer button.
    MainScreen(
        uiDiComponent = uiDiComponent,
        drawerEnabled = true
    ) { state, onToggleDrawer ->
        NavHost(
            navController = navController,
            startDestination = Destination.SplashScreen,
            modifier = modifier
        ) {
            // Registers the auth routes at the top level, outside HomeGraph, beside the splash and
            // gate screens.
            net.zalvitro.ui.user.navigation.buildAuthGraph(uiDiComponent, this)

            // Start destination of the whole host; leaving it is up to the splash screen and the
            // navigation queue.
            composable<Destination.SplashScreen> { backStackEntry ->
                SplashScreen(uiDiComponent)
            }
            // Gate screens such as this one take no route arguments and receive only the module.
            composable<Destination.MustUpdateAppDestination> { backStackEntry ->
                UpdateAppScreen(uiDiComponent)
            }
            // toRoute decodes the typed route object from the back stack entry, so fields declared
            // on the destination class arrive here as values.
            composable<Destination.SystemBlockingMessageDestination> { backStackEntry ->
                val args = backStackEntry.toRoute<Destination.SystemBlockingMessageDestination>()
                // The message URL is the only route argument; the screen gets it as-is.
                BlockingSystemMessageScreen(uiDiComponent, args.messageUrl)
            }
            composable<Destination.DemoExpiredDestination> { backStackEntry ->
                DemoExpiredScreen(uiDiComponent)
            }
            // The same settings screen is reachable with or without a back action, chosen by
            // whoever builds the route.
            composable<Destination.ConfigureFarmSettings> { backStackEntry ->
                val args = backStackEntry.toRoute<Destination.ConfigureFarmSettings>()
                FarmSettingsScreen(uiDiComponent, backEnabled = args.backEnabled)
            }

            // Navigating to HomeGraph lands on AnimalsLists first; every destination registered in
            // this block, including those added by the helper calls at the end, belongs to this
            // nested graph.
            navigation<Destination.HomeGraph>(
                startDestination = Destination.AnimalsLists
            ) {
                // The title comes from the category labels of the drawer species; when no species
                // is selected, getCategoryLabel is called with null.
                composable<Destination.AnimalsLists> { backStackEntry ->
                    val title = stringResource(
                        getCategoryLabel(resolveSelection(state)).allAnimalsRes
                    )
                    // A filter built entirely from defaults, so no gender, stage or state
                    // restriction is passed from here, unlike the lists below.
                    val filter = AnimalListFilter()

                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = null,
                        titleSuffix = title,
                        filterVisibility = AnimalFilterVisibility(),
                        onOpenDrawer = onToggleDrawer,
                        considerFilteredEntities = false
                    )
                }

                // Each species-aware list repeats the same steps: resolve the drawer species, pick
                // the matching label resource, then turn it into a string for the title.
                composable<Destination.FemaleLists> { backStackEntry ->
                    val species = resolveSelection(state)
                    val speciesSuffix = getCategoryLabel(species).femalesRes

                    val title = stringResource(resource = speciesSuffix)
                    // Adult females only: gender and stage are both fixed in the base filter.
                    val filter = AnimalListFilter(
                        gender = Gender.FEMALE,
                        stages = setOf(Stage.ADULT)
                    )

                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = null,
                        titleSuffix = title,
                        filterVisibility = AnimalFilterVisibility(false, false),
                        onOpenDrawer = onToggleDrawer,
                        considerFilteredEntities = false
                    )
                }

                // Mirror of the female list with Gender.MALE; the filter visibility and the null
                // default sort are also the same.
                composable<Destination.MaleLists> { backStackEntry ->
                    val species = resolveSelection(state)
                    val speciesSuffix = getCategoryLabel(species).malesRes
                    val title = stringResource(speciesSuffix)
                    val filter = AnimalListFilter(
                        gender = Gender.MALE,
                        stages = setOf(Stage.ADULT)
                    )

                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = null,
                        titleSuffix = title,
                        filterVisibility = AnimalFilterVisibility(false, false),
                        onOpenDrawer = onToggleDrawer,
                        considerFilteredEntities = false
                    )
                }

                // Young stock list: only the stage is restricted, so both genders appear.
                composable<Destination.ChildLists> { backStackEntry ->
                    val species = resolveSelection(state)
                    val speciesSuffix = getCategoryLabel(species).childrenRes
                    val title = stringResource(speciesSuffix)
                    val filter = AnimalListFilter(
                        stages = setOf(Stage.CALF)
                    )
                    // Sorted by age by default, the same sort data used by the weaned, fattening
                    // and inseminator lists.
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = AnimalSortData(SortAttribute.AGE, false),
                        titleSuffix = title,
                        onOpenDrawer = onToggleDrawer,
                        filterVisibility = AnimalFilterVisibility(false),
                        considerFilteredEntities = false
                    )
                }

                // Same layout as the calf list, differing only in the stage and the label
                // resource.
                composable<Destination.WeanedLists> { backStackEntry ->
                    val species = resolveSelection(state)
                    val speciesSuffix = getCategoryLabel(species).weanedRes
                    val title = stringResource(speciesSuffix)
                    val filter = AnimalListFilter(
                        stages = setOf(Stage.WEANED)
                    )
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = AnimalSortData(SortAttribute.AGE, false),
                        titleSuffix = title,
                        onOpenDrawer = onToggleDrawer,
                        filterVisibility = AnimalFilterVisibility(false),
                        considerFilteredEntities = false
                    )
                }

                // Uses a fixed title rather than a species label, and filters on Stage.FEEDER with
                // no state restriction, so it can include feeders in any state, unlike the feeder
                // list further down.
                composable<Destination.FatteningLists> { backStackEntry ->
                    val title = stringResource(Res.string.fattening_list_title)
                    val filter = AnimalListFilter(
                        stages = setOf(Stage.FEEDER)
                    )
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = AnimalSortData(SortAttribute.AGE, false),
                        titleSuffix = title,
                        onOpenDrawer = onToggleDrawer,
                        filterVisibility = AnimalFilterVisibility(false),
                        considerFilteredEntities = false
                    )
                }

                // Inseminator bulls, with the same sort and visibility as the calf list. They have
                // their own state (they are no animals of the farm's).
                composable<Destination.InseminatorsLists> { backStackEntry ->
                    val species = resolveSelection(state)
                    // The label still follows the drawer species even though the filter below does
                    // not name a species.
                    val speciesSuffix = getCategoryLabel(species).inseminatorsRes
                    val title = stringResource(speciesSuffix)
                    // Both a state and a stage are required here, whereas the other lists filter
                    // on stage alone or on gender and stage.
                    val filter = AnimalListFilter(
                        states = listOf(VacaState.INSEMINATOR),
                        stages = setOf(Stage.BULL)
                    )
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = AnimalSortData(SortAttribute.AGE, false),
                        titleSuffix = title,
                        onOpenDrawer = onToggleDrawer,
                        filterVisibility = AnimalFilterVisibility(false),
                        considerFilteredEntities = false
                    )
                }

                // The only list that sets useCustomFilteredAnimals and considerFilteredEntities to
                // true, and the only one that takes its sort from AnimalSortData.defaultSort().
                composable<Destination.HistoricLists> { backStackEntry ->
                    val title = stringResource(Res.string.historic_list_title)
                    // Read on each composition of this entry and passed straight through as the
                    // screen's default sort.
                    val defaultSort = AnimalSortData.defaultSort()

                    // The base filter restricts to VacaState.historicStates(); the visibility
                    // starts from the minimal set and turns on gender, states and historic
                    // controls through copy.
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = AnimalListFilter(
                            states = VacaState.historicStates(),
                            useCustomFilteredAnimals = true
                        ),
                        defaultSort = defaultSort,
                        titleSuffix = title,
                        filterVisibility = AnimalFilterVisibility.minimal().copy(
                            showGender = true,
                            showStates = true,
                            showHistoric = true
                        ),
                        onOpenDrawer = onToggleDrawer,
                        considerFilteredEntities = true
                    )
                }

                // The active feeders (the drawer's Feeders count), with minimal filter controls and
                // no default sort.
                composable<Destination.FeederLists> { backStackEntry ->
                    val title = stringResource(Res.string.feeder_list_title)
                    // Same stage as the fattening list but limited to VacaState.ACTIVE, so this
                    // list covers a subset of what the fattening list can show.
                    val filter = AnimalListFilter(
                        states = listOf(
                            VacaState.ACTIVE
                        ),
                        stages = setOf(Stage.FEEDER)
                    )
                    AnimalListScreen(
                        uiModule = uiDiComponent,
                        baseAnimalsFilter = filter,
                        defaultSort = null,
                        titleSuffix = title,
                        filterVisibility = AnimalFilterVisibility.minimal(),
                        onOpenDrawer = onToggleDrawer,
                        considerFilteredEntities = false
                    )
                }

                // The mother id travels in the route; the create-child screen gets it from there,
                // not from shared state.
                composable<Destination.CreateChildScreen> { backStackEntry ->
                    val args = backStackEntry.toRoute<Destination.CreateChildScreen>()

                    net.zalvitro.ui.reproduction.birth.createchild.CreateChildScreen(
                        uiDiComponent = uiDiComponent,
                        motherId = args.motherId
                    )
                }

                // Same argument path as the create-child screen above, into the birth form.
                composable<Destination.CreateBirthScreen> { backStackEntry ->
                    val args = backStackEntry.toRoute<Destination.CreateBirthScreen>()

                    net.zalvitro.ui.reproduction.birth.create.CreateBirthScreen(
                        uiDiComponent = uiDiComponent,
                        motherId = args.motherId
                    )
                }

                // Screens that show a drawer button receive onToggleDrawer; the sync, language and
                // advanced settings screens below do not.
                composable<Destination.SettingsScreen> { backStackEntry ->
                    net.zalvitro.ui.settings.SettingsScreen(uiDiComponent, onToggleDrawer)
                }

                composable<Destination.ExportScreen> { backStackEntry ->
                    net.zalvitro.ui.export.ExportScreen(uiDiComponent, onToggleDrawer)
                }

                composable<Destination.SyncStatusScreen> { backStackEntry ->
                    net.zalvitro.ui.sync.SyncStatusScreen(uiDiComponent)
                }

                composable<Destination.SelectLanguageScreen> { backStackEntry ->
                    net.zalvitro.ui.language.SelectLanguageScreen(uiDiComponent)
                }

                composable<Destination.AdvancedSettingsScreen> { backStackEntry ->
                    net.zalvitro.ui.settings.advanced.AdvancedSettingsScreen(uiDiComponent)
                }

                // Both the animal id and the createNotifyDeadTask flag come from the route, so the
                // caller building the route decides whether the death form should create that
                // task.
                composable<Destination.DeathFormScreen> { backStackEntry ->
                    val args = backStackEntry.toRoute<Destination.DeathFormScreen>()

                    net.zalvitro.ui.inouts.death.form.DeathFormScreen(
                        uiModule = uiDiComponent,
                        animalId = args.animalId,
                        createNotifyDeadTask = args.createNotifyDeadTask
                    )
                }

                // Each helper gets the module and this graph builder, so the routes it adds land
                // inside HomeGraph; helpers that show a drawer button also get onToggleDrawer.
                net.zalvitro.ui.reproduction.insemination.inseminationRoutes(uiDiComponent, this)
                net.zalvitro.ui.events.eventDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.eventgroups.eventGroupDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.inouts.purchases.purchaseDestinations(uiDiComponent, this)
                net.zalvitro.ui.inouts.sales.saleDestinations(uiDiComponent, this)
                net.zalvitro.ui.inouts.internalsale.internalSaleDestinations(uiDiComponent, this)
                net.zalvitro.ui.stats.statsDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.associationportal.associationPortalDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.composables.modelcomposables.tag.tagDestinations(uiDiComponent, this, onToggleDrawer)
                registerWeighingRoutes(uiDiComponent)
                net.zalvitro.ui.exploitations.exploitationDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.vet.vettreatment.vets.vetDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.vet.vettreatment.medicineprovider.medicineProviderDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.vet.vettreatment.drugs.drugDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.vet.vettreatment.vetTreatmentDestinations(uiDiComponent, this)
                net.zalvitro.ui.vet.sanitations.sanitationRoutes(uiDiComponent, this)
                net.zalvitro.ui.lots.lotDestinations(uiDiComponent, this)
                net.zalvitro.ui.herds.herdDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.animal.animalDestinations(uiDiComponent, this, onToggleDrawer)
                // Also receives the NavController itself, as does the movements helper at the end,
                // giving these two direct access to the controller.
                net.zalvitro.ui.tasks.taskDestinations(uiDiComponent, this, navController, onToggleDrawer)
                net.zalvitro.ui.user.userDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.reproduction.reproductionDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.other.otherDestinations(uiDiComponent, this)
                net.zalvitro.ui.importdata.importDataDestinations(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.routing.configureOtherModelRoutes(uiDiComponent, this, onToggleDrawer)
                net.zalvitro.ui.stages.stageDestinations(uiDiComponent, this)
                net.zalvitro.ui.movements.movementDestinations(uiDiComponent, this, navController)
            }
        }
    }
}

/**
 * Yields a species only when the drawer state is UserDrawerItemsState and its species selector
 * state is present; every other case returns null.
 */
fun resolveSelection(uiState: MainViewModel.UiState): Species? {
    val drawerState = uiState.drawerState

    // Any drawer state other than UserDrawerItemsState falls through to null, so lists then get
    // whatever label getCategoryLabel gives for null.
    return when (drawerState) {
        is DrawerItemsState.UserDrawerItemsState -> {
            // Null when the selector state itself is null, as well as when the selector holds no
            // selection.
            drawerState.speciesSelectorState?.selected
        }

        else -> null
    }
}
