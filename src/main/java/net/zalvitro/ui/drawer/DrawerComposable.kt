/*
 * Builds the content of the app's navigation drawer in Compose. DrawerComposable reads a
 * UserDrawerItemsState, lays out the header and species selector according to allwaysExpandedMode,
 * and then passes the state's fields to CreateDrawerItemsComp. CreateDrawerItemsComp decides which
 * entries appear from flags such as demo user, remaining subscription time, imported animals and
 * association membership. Each click either turns into a Destination, which goes to the caller's
 * navigation callback along with the drawer's composition coroutine context, or calls one of the
 * other callbacks directly. A preview and sample-data helpers supply fixed values for design-time
 * rendering.
 */
package net.zalvitro.ui.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import net.zalvitro.RetentionPolicy
import net.zalvitro.data.room.relations.AnimalCount
import net.zalvitro.design.components.AppTitle
import net.zalvitro.design.components.AppTitleText
import net.zalvitro.design.components.DrawerDivider
import net.zalvitro.design.components.DrawerItem
import net.zalvitro.design.components.DrawerItemsContainer
import net.zalvitro.design.components.DrawerSectionTitle
import net.zalvitro.design.components.AnimalSpeciesInfo
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.paddingLarge
import net.zalvitro.design.components.paddingMedium
import net.zalvitro.design.components.paddingSmall
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.displayName
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.Res
import net.zalvitro.resources.administration
import net.zalvitro.resources.association_admin
import net.zalvitro.resources.associations_title
import net.zalvitro.resources.contact
import net.zalvitro.resources.exportSectionTitle
import net.zalvitro.resources.create_account
import net.zalvitro.resources.event_group_list
import net.zalvitro.resources.event_groups
import net.zalvitro.resources.exploitations
import net.zalvitro.resources.groups
import net.zalvitro.resources.feeders
import net.zalvitro.resources.herds
import net.zalvitro.resources.import_data
import net.zalvitro.resources.management
import net.zalvitro.resources.new_event_group
import net.zalvitro.resources.profile
import net.zalvitro.resources.renew_subscription
import net.zalvitro.resources.reproduction
import net.zalvitro.resources.reproduction_breeds
import net.zalvitro.resources.reproduction_dashboard
import net.zalvitro.resources.settings
import net.zalvitro.resources.statistics
import net.zalvitro.resources.support
import net.zalvitro.resources.videos
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal2.formatDuration
import net.zalvitro.ui.animal2.getCategoryBadge
import net.zalvitro.ui.animal2.getCategoryVisual
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.groups.GroupDestinations
import net.zalvitro.ui.exploitations.ExploitationDestinations
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.reproduction.ReproductionDestinations
import net.zalvitro.ui.stats.StatsDestinations
import net.zalvitro.ui.user.UserDestinations
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Places the header in one of two spots. In always-expanded mode the logo row and any species
 * selector sit above the scrollable item container. Otherwise the selector, or a plain title when
 * there is at most one species, is drawn as the first thing inside the container.
 */
@Composable
fun DrawerComposable(state: DrawerItemsState.UserDrawerItemsState, allwaysExpandedMode: Boolean) {
    Column {
        // Example: with allwaysExpandedMode true and a single species, the logo row and title
        // appear but no selector or divider does.
        if (allwaysExpandedMode) {
            // The fixed 80.dp height keeps the logo and title row the same size whatever the title
            // text's height is.
            Row(
                modifier = Modifier
                    .height(80.dp)
                    .padding(start = paddingMedium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(paddingSmall)
            ) {
                // The content description is null, so accessibility services treat the logo as
                // decorative. The title text next to it carries the name.
                Image(
                    imageVector = AppIcons.brand.logo,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                AppTitleText("ZalviTro")
            }

            // This is the same selector check as in the non-expanded branch. Both branches must
            // stay in step so the selector rule is identical in either layout.
            val stat = state.speciesSelectorState
            // The selector only appears when there is a real choice. A list of one species hides
            // it, and a list of two shows it.
            if (stat.species.size > 1) {
                Box(contentAlignment = Alignment.Center) {
                    SpeciesSelector(stat)
                }
                // The divider separates the selector from the items below. It is drawn only
                // together with the selector.
                HorizontalDivider()
            }
        }

        // Everything from here down belongs to the item container, including the header in
        // non-expanded mode. That header therefore scrolls or lays out with the items.
        DrawerItemsContainer {
            // In expanded mode the header was already drawn above the container. This branch keeps
            // it from being drawn twice.
            if (!allwaysExpandedMode) {
                val stat = state.speciesSelectorState
                if (stat.species.size > 1) {
                    Box(contentAlignment = Alignment.Center) {
                        SpeciesSelector(stat)
                    }
                    // The divider is drawn only under the selector. The title in the else branch
                    // has no divider.
                    HorizontalDivider()
                } else {
                    // When there is at most one species, the title takes the selector's place so
                    // the collapsed drawer still has a heading. Its bottom padding is paddingLarge
                    // plus paddingSmall.
                    AppTitle(
                        "ZalviTro",
                        modifier = Modifier
                            .padding(paddingLarge)
                            .padding(bottom = paddingSmall)
                    )
                }
            }

            // The selected species may be null here. In that case CreateDrawerItemsComp returns
            // before drawing any entry.
            CreateDrawerItemsComp(
                demoUser = state.demoUser,
                renewSubscription = state.renewSubscription,
                selectedSpecies = state.speciesSelectorState.selected,
                farmSpecieSettings = state.farmSpecieSettings,
                animalCount = state.animalCount,
                tasksCount = state.tasksCount,
                sirImplementation = state.sirImplementation,
                showFeeder = state.showFeeder,
                anyAnimalsImported = state.anyAnimalsImported,
                associations = state.associations,
                navigateWithContext = state.onNavigateTo,
                onShowVideos = state.onShowVideos,
                onContact = state.onContact,
                onNavigateToTasks = state.navigateToTasks,
            )
        }
    }
}

// <editor-fold desc="-- CreateDrawerItemsComp -- "> ------------------------------------------------

// ----------------------------- CreateDrawerItemsComp -------------------------------
@Composable
fun CreateDrawerItemsComp(
    demoUser: Boolean,
    renewSubscription: Duration?,
    selectedSpecies: Species?,
    farmSpecieSettings: FarmSpecieSettings?,
    animalCount: AnimalCount,
    tasksCount: Int,
    sirImplementation: SirImpl?,
    showFeeder: Boolean,
    anyAnimalsImported: Boolean,
    associations: List<AssociationDrawerItem>,
    navigateWithContext: (CoroutineContext, Destination) -> Unit,
    onShowVideos: (CoroutineContext) -> Unit,
    onContact: (CoroutineContext) -> Unit,
    onNavigateToTasks: (CoroutineContext) -> Unit,
) {
    // The coroutine context comes from a scope bound to this composition. It is cancelled when the
    // composable leaves the composition, and every callback below receives it.
    val coroutineContext = rememberCoroutineScope().coroutineContext
    // Because remember has no keys, this lambda keeps the navigateWithContext and coroutineContext
    // seen on first composition. A new navigateWithContext passed later is not used by the items
    // that call navigate.
    val navigate: (Destination) -> Unit = remember {
        { destination -> navigateWithContext(coroutineContext, destination) }
    }

    // The Column is emitted before the null check, so when the early return fires, an empty Column
    // is what remains on screen.
    Column {
        // Nothing is shown until both the species and its settings are known
        if (selectedSpecies == null || farmSpecieSettings == null) return
        // The species supplies per-category icons, such as animals, females, males, young,
        // newborns, departures and feeders. These are used by the animal list items below.
        val animalType = selectedSpecies.getCategoryVisual()
        // This holds the species-specific string resources for the category titles. They are
        // resolved with stringResource at each use.
        val labels = selectedSpecies.getCategoryBadge()

        // Demo users get a create-account entry at the very top. It leads to the same user-data
        // destination as the profile entry further down.
        if (demoUser) {
            DrawerItem(
                title = stringResource(Res.string.create_account),
                icon = AppIcons.user.createAccount,
                onclick = {
                    navigate(UserDestinations.UpdateUserDataDestination)
                }
            )

            DrawerDivider()
        }

        // Shown only when a remaining duration is known and strictly below
        // RetentionPolicy.retention; a value equal to the warning shows nothing.
        if (renewSubscription != null && renewSubscription < RetentionPolicy.retention) {
            // The badge shows the remaining time formatted by formatDuration. The entry opens the
            // subscription status screen.
            DrawerItem(
                title = stringResource(Res.string.renew_subscription),
                icon = AppIcons.user.subscription,
                badge = renewSubscription.formatDuration(),
                onclick = {
                    navigate(UserDestinations.SubscriptionStatus)
                },
            )
            DrawerDivider()
        }

        // Without imported animals, this whole block is skipped. Only the demo and renewal
        // entries, import, profile, videos, contact and the associations remain.
        if (anyAnimalsImported) {
            // The tasks entry also needs a non-null SirImpl. Its title comes from that
            // implementation's displayName.
            if (sirImplementation != null) {
                // This entry calls onNavigateToTasks directly instead of building a Destination,
                // so the caller decides how to reach the task screen.
                DrawerItem(
                    title = sirImplementation.displayName(),
                    icon = AppIcons.farm.tasks.checklist,
                    // A check mark stands for "no pending tasks"
                    badge = if (tasksCount == 0) "\u2713" else tasksCount.toString(),
                    onclick = {
                        onNavigateToTasks(coroutineContext)
                    }
                )
                // The divider separates the tasks entry from the animal section. It is only drawn
                // when that entry is.
                DrawerDivider()
            }
            // The section heading reuses the same species label as the first item below it.
            DrawerSectionTitle(stringResource(labels.animals))
            // Each of the six category items pairs a label, an icon and a count field of
            // AnimalCount with its own list destination. Changing one category means keeping these
            // four in step.
            DrawerItem(
                title = stringResource(labels.animals),
                icon = animalType.animals,
                badge = animalCount.animals.toString(),
                onclick = {
                    navigate(Destination.AnimalsLists)
                }
            )
            DrawerItem(
                title = stringResource(labels.females),
                icon = animalType.females,
                badge = animalCount.females.toString(),
                onclick = {
                    navigate(Destination.FemaleLists)
                }
            )
            DrawerItem(
                title = stringResource(labels.males),
                icon = animalType.males,
                badge = animalCount.males.toString(),
                onclick = {
                    navigate(Destination.MaleLists)
                }
            )
            // The "young" category opens WeanedLists. The destination name differs from the label
            // key, so keep this pairing when editing.
            DrawerItem(
                title = stringResource(labels.young),
                icon = animalType.young,
                badge = animalCount.young.toString(),
                onclick = {
                    navigate(Destination.WeanedLists)
                }
            )
            // Newborns open ChildLists. As with the young entry, the label and destination names
            // differ.
            DrawerItem(
                title = stringResource(labels.newborns),
                icon = animalType.newborns,
                badge = animalCount.newborns.toString(),
                onclick = {
                    navigate(Destination.ChildLists)
                }
            )
            // Departures open HistoricLists.
            DrawerItem(
                title = stringResource(labels.departures),
                icon = animalType.departures,
                badge = animalCount.departures.toString(),
                onclick = {
                    navigate(Destination.HistoricLists)
                }
            )
            // The feeder entry additionally needs showFeeder. Its title is the shared feeders
            // string, not a species label, but it uses the species icon and the feeders count.
            if (showFeeder) {
                DrawerItem(
                    title = stringResource(Res.string.feeders),
                    icon = animalType.feeders,
                    badge = animalCount.feeders.toString(),
                    onclick = {
                        navigate(Destination.FeederLists)
                    }
                )
            }

            // The reproduction entries have no count badge. They go to the future-heat and
            // future-birth lists, and the statistics entry sits at the end of this section.
            DrawerSectionTitle(stringResource(Res.string.reproduction))
            DrawerItem(
                title = stringResource(Res.string.reproduction_dashboard),
                icon = AppIcons.farm.events.reproduction,
                onclick = {
                    navigate(ReproductionDestinations.ListFutureHeat)
                }
            )
            DrawerItem(
                title = stringResource(Res.string.reproduction_breeds),
                icon = AppIcons.farm.events.breeds,
                onclick = {
                    navigate(ReproductionDestinations.ListFutureBirth)
                }
            )
            DrawerItem(
                title = stringResource(Res.string.statistics),
                icon = AppIcons.stats.chart,
                onclick = {
                    navigate(StatsDestinations.Start)
                }
            )

            // In the management section, the three event-group entries build their destinations
            // with calls: overview(), create(), and a List with a null String argument.
            DrawerSectionTitle(stringResource(Res.string.management))
            DrawerItem(
                title = stringResource(Res.string.herds),
                icon = AppIcons.farm.herds.herd,
                onclick = {
                    navigate(HerdDestinations.ListDestination)
                }
            )
            DrawerItem(
                title = stringResource(Res.string.event_groups),
                icon = AppIcons.farm.events.eventGroups,
                onclick = {
                    navigate(EventGroupDestinations.overview())
                },
            )
            DrawerItem(
                title = stringResource(Res.string.new_event_group),
                icon = AppIcons.newEventGroup,
                onclick = {
                    navigate(EventGroupDestinations.create())
                },
            )
            DrawerItem(
                title = stringResource(Res.string.event_group_list),
                icon = AppIcons.farm.events.list,
                onclick = {
                    navigate(EventGroupDestinations.List(null as String?))
                },
            )

            // This section collects exploitations, groups, settings and export. All of them are
            // plain navigation without badges.
            DrawerSectionTitle(stringResource(Res.string.administration))
            DrawerItem(
                title = stringResource(Res.string.exploitations),
                icon = AppIcons.farm.exploitation,
                onclick = {
                    navigate(ExploitationDestinations.List(true))
                }
            )
            DrawerItem(
                title = stringResource(Res.string.groups),
                icon = AppIcons.groups,
                onclick = {
                    navigate(GroupDestinations.Home)
                }
            )
            DrawerItem(
                title = stringResource(Res.string.settings),
                icon = AppIcons.settings,
                onclick = {
                    navigate(Destination.SettingsScreen)
                }
            )
            DrawerItem(
                title = stringResource(Res.string.exportSectionTitle),
                icon = AppIcons.Download,
                onclick = {
                    navigate(Destination.ExportScreen)
                }
            )
        }

        // Import is outside the anyAnimalsImported block, so it is always offered once a species
        // and its settings are known. For example, on a fresh account, it is the first entry after
        // any demo or renewal item.
        DrawerItem(
            title = stringResource(Res.string.import_data),
            icon = AppIcons.importData,
            onclick = {
                navigate(ImportDestinations.StartDestination)
            }
        )

        // The Support heading appears only together with the animal sections. Without imported
        // animals, profile, videos and contact follow import with no heading.
        if (anyAnimalsImported) {
            DrawerSectionTitle(stringResource(Res.string.support))
        }

        // This opens the same destination as the demo-user create-account entry.
        DrawerItem(
            title = stringResource(Res.string.profile),
            icon = AppIcons.profile,
            onclick = { navigate(UserDestinations.UpdateUserDataDestination) },
        )
        // Videos and contact pass only the coroutine context. What they open is left to the
        // caller.
        DrawerItem(
            title = stringResource(Res.string.videos),
            icon = AppIcons.videos,
            onclick = { onShowVideos(coroutineContext) }
        )
        DrawerItem(
            title = stringResource(Res.string.contact),
            icon = AppIcons.contact,
            onclick = { onContact(coroutineContext) }
        )

        // Example: two associations, one of them with isAdmin true, give a divider, a heading and
        // three items.
        if (associations.isNotEmpty()) {
            DrawerDivider()
            DrawerSectionTitle(stringResource(Res.string.associations_title))
            // Every association entry uses the all-species icon, since an association is not tied
            // to the selected species.
            associations.forEach { association ->
                DrawerItem(
                    title = association.name,
                    icon = AnimalSpeciesInfo.allSpecies,
                    onclick = {
                        navigate(AssociationPortalDestinations.Start(association.id))
                    },
                )
                // The admin hub entry is added only for associations where the user is an admin.
                // Its title is formatted with the association's name.
                if (association.isAdmin) {
                    DrawerItem(
                        title = stringResource(Res.string.association_admin, association.name),
                        icon = AnimalSpeciesInfo.allSpecies,
                        onclick = {
                            navigate(AssociationPortalDestinations.AdminHub(association.id))
                        },
                    )
                }
            }
        }
    }
}

/**
 * The preview passes anyAnimalsImported as false. It therefore renders only the demo, import,
 * profile, videos and contact entries, plus renewal if 5 days is below RetentionPolicy.retention.
 * The counts, tasks and feeder values do not show.
 */
@Preview
@Composable
fun DrawerItemsPreview() {
    CreateDrawerItemsComp(
        demoUser = true,
        renewSubscription = 5.days,
        selectedSpecies = Species.Vacuno,
        farmSpecieSettings = FarmSpecieSettings.createDefault(),
        animalCount = defaultSettings(SampleData),
        tasksCount = 6,
        sirImplementation = SirImpl.GENERAL,
        showFeeder = true,
        anyAnimalsImported = false,
        associations = emptyList(),
        navigateWithContext = { _, _ -> },
        onShowVideos = {},
        onContact = {},
        onNavigateToTasks = {},
    )
}

/**
 * Returns an AnimalCount with all seven constructor arguments set to 5, whatever SampleData is
 * passed.
 */
fun defaultSettings(sampleData: SampleData): AnimalCount = AnimalCount(5, 5, 5, 5, 5, 5, 5)

// </editor-fold> ------------------------------------------------------------------------------------

fun createSpeciesSelectorState(sampleData: SampleData): SpeciesSelectorState =
    SpeciesSelectorState(listOf(Species.Vacuno), Species.Vacuno) { }
