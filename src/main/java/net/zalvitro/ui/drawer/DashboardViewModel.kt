/*
 * Builds the navigation drawer's UI state and handles the drawer's menu actions. Nine repository
 * and DAO streams are merged into one DrawerItemsState stream. That stream starts empty and
 * switches to a populated state only when a user with time left exists; the populated state
 * carries this class's methods as callbacks. Each navigation callback first queues a navigation
 * event and then closes the shared DrawerState under the coroutine context the caller passes in.
 * Association items follow the current user and drop the previous user's subscription whenever the
 * user changes.
 */
package net.zalvitro.ui.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.ui.text.intl.Locale
import app.component.launchTask
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import app.flow.combine9
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.coerceAtLeast
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.zalvitro.data.room.VacaDao
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res2
import net.zalvitro.resources.videosOpenedMessage
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.other.OtherDestinations
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.usecases.export.UriHandlerManager

class DashboardViewModel(
    private val navigator: NavigationEventQueue,
    override val scope: CoroutineScope,
    speciesRepository: SpeciesRepository,
    private val actions: TaskLauncher,
    private val messageQueue: MessageQueue,
    private val uriHandlerManager: UriHandlerManager,
    val repository: AuthDataRepository,
    farmSettingsRepository: SpecieSettingsRepository,
    animalDao: VacaDao,
    taskRepository: TaskRepository,
    userRepository: UserRepository,
    farmerAssociationMemberRepository: FarmerAssociationMemberRepository,
    farmerAssociationRepository: FarmerAssociationRepository,
    val tasksHelper: TaskIntegrationFlows,

    ) : ScopedViewModel {

    /**
     * One drawer instance is placed in every emitted user state and is also opened and closed by
     * the methods below, so the UI and these callbacks always act on the same drawer.
     */
    private val drawerState = DrawerState(DrawerValue.Closed)

    val drawerCoordinator = DrawerCoordinator(
        scope, navigator, speciesRepository, actions, farmSettingsRepository
    )

    val userFlow = speciesRepository.observeFirstSpecies()
    val stateFlow = animalDao.observeAnimalCount()
    val badgeCountFlow = taskRepository.observeCount(2)
    val settingsFlow = farmSettingsRepository.observeSelectedSettings()
    val userState = userRepository.getUserFlow()

    /**
     * transformLatest cancels the previous user's membership stream as soon as a new user value
     * arrives, so associations never mix two users.
     */
    val associationsFlow = userState.transformLatest { user ->
        val farmId = user?.id
        emitAll(
            if (farmId != null) {
                farmerAssociationMemberRepository.observeByFarmId(farmId)
                    .map { memberships ->
                        memberships.mapNotNull { member ->
                            val association = farmerAssociationRepository.findById(member.farmerAssociationId)
                            // When the lookup returns null, that membership is dropped by
                            // mapNotNull instead of producing an item.
                            association?.let {
                                AssociationDrawerItem(
                                    id = it.id,
                                    name = it.name,
                                    isAdmin = member.admin
                                )
                            }
                        }
                    }
            } else {
                flowOf(emptyList())
            }
        )
    }

    /**
     * The lambda's parameters receive the latest value of each source, in the same order the
     * sources are listed.
     */
    val uiStateFlow: Flow<DrawerItemsState> = combine9(
        userState,
        userFlow,
        settingsFlow,
        stateFlow,
        badgeCountFlow,
        drawerCoordinator.getToggleDrawerState(),
        animalDao.observeAnyImported(),
        associationsFlow,
        tasksHelper.observeFilteredIntegrations()
    ) { user, species, farmSpecieSettings, animalCount, tasksCount, speciesSelectorState, anyAnimalsImported, associations, sirImplementation ->
        if (user != null && user.hasTimeLeft) {
            // A valid account shows no renewal prompt. Otherwise the remaining time is clamped at
            // zero, so -3 days becomes 0 days while 5 days stays 5 days.
            val timeRemaining = when {
                user.isValidAccount -> null
                else -> user.remainingDuration.coerceAtLeast(0.days)
            }
            DrawerItemsState.UserDrawerItemsState(
                drawerState = drawerState,
                user = user,
                farmSpecieSettings = farmSpecieSettings,
                animalCount = animalCount,
                tasksCount = tasksCount,
                sirImplementation = sirImplementation,
                showFeeder = farmSpecieSettings?.feeder ?: false,
                demoUser = user.isValidAccount,
                renewSubscription = timeRemaining,
                associations = associations,
                onNavigateTo = ::navigateTo,
                navigateToSettings = ::navigateToSettings,
                toggleDrawerState = ::toggleDrawerState,
                speciesSelectorState = speciesSelectorState,
                onShowVideos = ::showVideos,
                onContact = ::contact,
                navigateToTasks = ::navigateToTasks,
                anyAnimalsImported = anyAnimalsImported,
            )
        } else {
            DrawerItemsState.EmptyDrawerItemsState()
        }
    }.onStart { emit(DrawerItemsState.EmptyDrawerItemsState()) }

    /**
     * With popUp true, everything up to and including HomeGraph is removed before the destination
     * is shown. Passing false keeps the current back stack.
     */
    fun navigateTo(context: CoroutineContext, destination: Destination, popUp: Boolean = true) {
        navigator.navigateWith(destination) {
            if (popUp) {
                popUpTo(Destination.HomeGraph) {
                    inclusive = true
                }
            }
        }
        launchNavigation(context)
    }

    fun navigateToSettings(context: CoroutineContext) {
        navigator.navigate(Destination.SettingsScreen)
        launchNavigation(context)
    }

    /**
     * The DAO check runs inside the launched task because it is a query.
     */
    fun navigateToTasks(context: CoroutineContext) {
        actions.launchTask {
            // Unvalidated entries lead to the tasks dashboard, which clears the stack. Otherwise
            // the welcome screen opens for COMPARE_ANIMALS on top of the existing stack.
            if (repository.dao.hasUnvalidated()) {
                navigateTo(
                    context,
                    TasksDestinations.DashBoardDestination
                )
            } else {
                navigateTo(
                    context,
                    TasksDestinations.GtrWelcomeScreenDestination(AuthDataAction.COMPARE_ANIMALS),
                    false
                )
            }
            launchNavigation(context)
        }
    }

    // Closes the drawer on the given context after a navigation.
    private fun launchNavigation(context: CoroutineContext) {
        // close is a suspending animation, so it is launched in scope and switched to the caller's
        // context rather than run inline.
        scope.launch {
            withContext(context) {
                drawerState.close()
            }
        }
    }

    fun contact(context: CoroutineContext) {
        navigator.navigate(OtherDestinations.ContactDestination)
        launchNavigation(context)
    }

    fun toggleDrawerState(context: CoroutineContext) {
        scope.launch {
            withContext(context) {
                // Whether the drawer opens or closes depends on its current isOpen value at the
                // moment the coroutine runs.
                if (drawerState.isOpen) drawerState.close() else drawerState.open()
            }
        }
    }

    fun showVideos(context: CoroutineContext) {
        // When this check passes, tutorials open as an in-app screen. Otherwise an external link
        // is opened.
        if (isMatchingBuildType) {
            navigator.navigate(OtherDestinations.TutorialVideosDestination)
            launchNavigation(context)
        } else {
            scope.launch {
                // The link is chosen by the language code only. "es" and "ca" get their own link,
                // and any other code, for example "fr", gets the default one.
                val link = when (Locale.current.language) {
                    "es" -> {
                        "https://videos.example/tutorials/es"
                    }

                    "ca" -> {
                        "https://videos.example/tutorials/ca"
                    }

                    else -> {
                        "https://videos.example/tutorials/en"
                    }
                }
                uriHandlerManager.requireUriHandler().openUri(link)
                // After the link is handed to the URI handler, a snackbar confirms it, and only
                // then is the drawer closed.
                messageQueue.messageSink().showMessage(Res2.StringKeys.videosOpenedMessage.toUiText())
                launchNavigation(context)
            }
        }
    }
}
