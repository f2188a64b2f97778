/*
 * Renders farm settings as a species picker followed by one card per selected species, each
 * holding switches for work, production and associations. The stateful overload gets a view model,
 * collects its uiState and passes it to the stateless overload, wired to setSelectedSpecies and
 * saveSettings. The stateless overload hands loadState to loadAndBackStateDataScreen, whose body
 * lambda receives the loaded FarmsSettingsState. Each switch builds a copy of that species'
 * FarmSpecieSettings with one field changed and passes it to updateSpeciesSettings. Nothing here
 * stores settings itself, so the view changes only when new state flows back from the view model.
 */
package net.zalvitro.ui.farmsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource

import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.actionButtonModifier
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.ApprovalSwitch
import net.zalvitro.design.components.SettingSwitch
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.Pgi
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.Res
import net.zalvitro.resources.farm_settings_association_switch
import net.zalvitro.resources.farm_settings_associations_title
import net.zalvitro.resources.farm_settings_pgi_switch
import net.zalvitro.resources.farm_settings_production_first
import net.zalvitro.resources.farm_settings_production_fourth
import net.zalvitro.resources.farm_settings_production_second
import net.zalvitro.resources.farm_settings_production_third
import net.zalvitro.resources.farm_settings_production_title
import net.zalvitro.resources.farm_settings_save
import net.zalvitro.resources.farm_settings_specie_card_title
import net.zalvitro.resources.farm_settings_species_step_description
import net.zalvitro.resources.farm_settings_species_step_subtitle
import net.zalvitro.resources.farm_settings_species_step_title
import net.zalvitro.resources.farm_settings_step_title
import net.zalvitro.resources.farm_settings_title
import net.zalvitro.resources.farm_settings_work_first
import net.zalvitro.resources.farm_settings_work_fourth
import net.zalvitro.resources.farm_settings_work_second
import net.zalvitro.resources.farm_settings_work_subtitle
import net.zalvitro.resources.farm_settings_work_third
import net.zalvitro.resources.farm_settings_work_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.getCategoryIcon
import net.zalvitro.ui.animal2.getCategoryLabel
import net.zalvitro.ui.composables.modelcomposables.farmerassociation.FarmerAssociationSelectInput
import net.zalvitro.ui.composables.modelcomposables.pgi.PgiSelectInput
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * Entry point that binds the screen to its view model; all user actions leave through the two
 * method references passed below.
 */
@Composable
fun FarmSettingsScreen(
    uiDiComponent: UiModule,
    backEnabled: Boolean
) {
    // The viewModel initializer runs only when the ViewModelStoreOwner has no instance yet, so
    // backEnabled is captured once at creation; a later value still reaches the stateless
    // overload's back icon but not the view model.
    val viewModel = viewModel {
        createFarmSettingsViewModel(uiDiComponent, backEnabled)
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // updates are processed while the screen is in the background, and each new uiState value
    // recomposes the overload below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    FarmSettingsScreen(
        backEnabled = backEnabled,
        loadState = uiState,
        onListUpdated = viewModel::setSelectedSpecies,
        onSave = viewModel::saveSettings
    )
}

/**
 * Holds no state of its own: what it shows comes from loadState, and every change leaves through
 * onListUpdated, onSave or the per-species callbacks carried inside the loaded state.
 */
@Composable
fun FarmSettingsScreen(
    backEnabled: Boolean,
    loadState: LoadAndBackState<FarmsSettingsState>,
    onListUpdated: (Set<Species>) -> Unit,
    onSave: () -> Unit
) {
    // When back navigation is disabled the top bar is given no main action icon at all.
    val backIcon = if (backEnabled) AppIcons.back() else null

    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.farm_settings_step_title) },
        topBarMainActionIcon = backIcon,
        body = { state ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The picker sits above the cards and always lists every species, while the cards
                // below cover only the selected ones.
                FarmSettingsConfigureSpeciesStep(
                    species = state.species,
                    onListUpdated = onListUpdated
                )

                Spacer.Default()

                // One card per selected species
                for (categoryType in state.species) key(categoryType) {
                    val title = stringResource(categoryType.getCategoryLabel())
                    val vectorIcon = categoryType.getCategoryIcon()

                    // Precondition: every species in state.species must have an entry in
                    // speciesSettings; a selected species without one makes the !! throw a
                    // NullPointerException during composition.
                    val speciesSettings = state.speciesSettings[categoryType]!!

                    val settings = speciesSettings.farmSpecieSettings
                    // This callback takes a complete FarmSpecieSettings, so the sections below
                    // always send a full copy rather than a single changed field.
                    val onSettingsUpdated = speciesSettings.updateSpeciesSettings

                    StepperStepCardView(
                        icon = vectorIcon,
                        title = stringResource(Res.string.farm_settings_specie_card_title, title),
                        subtitle = null
                    ) {
                        FarmSettingsConfigureSpecieWork(
                            currentSettings = settings,
                            onSettingsUpdated = onSettingsUpdated
                        )

                        Spacer.Default()

                        FarmSettingsConfigureProductionStep(
                            icon = vectorIcon,
                            currentSettings = settings,
                            onSettingsUpdated = onSettingsUpdated
                        )
                        Spacer.Default()

                        // The association section is the only one that also needs the species'
                        // select input states, which come from the same speciesSettings entry.
                        FarmSettingsConfigureAssociationsStep(
                            icon = vectorIcon,
                            currentSettings = settings,
                            onSettingsUpdated = onSettingsUpdated,
                            associationInputState = speciesSettings.farmerAssociationInputState,
                            pgiInputState = speciesSettings.pgiInputState
                        )
                    }
                    Spacer.Default()
                }

                // With an empty selection no cards are drawn and Save is disabled, so saveSettings
                // is never called for zero species from this button.
                val hasSpecies = state.species.isNotEmpty()
                ActionButton4(
                    text = stringResource(Res.string.farm_settings_save),
                    onClick = onSave,
                    enabled = hasSpecies,
                    modifier = Modifier.actionButtonModifier().padding(Dimens.buttonPadding())
                )

                Spacer.Default()
            }
        }
    )
}

/**
 * Lists every Species entry and checks those contained in species; each toggle passes a whole new
 * set upward instead of changing one in place. With {A} selected, checking B sends {A, B}, and
 * Kotlin's Set plus keeps the existing order and appends B at the end; unchecking A then sends
 * {B}.
 */
@Composable
fun FarmSettingsConfigureSpeciesStep(
    species: Set<Species>,
    onListUpdated: (Set<Species>) -> Unit,
) {
    StepperStepCardView(
        icon = null,
        title = stringResource(Res.string.farm_settings_species_step_title),
        subtitle = stringResource(Res.string.farm_settings_species_step_subtitle)
    ) {
        Text(stringResource(Res.string.farm_settings_species_step_description))
        for (categoryType in Species.entries) {
            val title = stringResource(categoryType.getCategoryLabel())
            val vectorIcon = categoryType.getCategoryIcon()
            val checked = species.contains(categoryType)
            SpecieSelector(
                icon = vectorIcon,
                name = title,
                selected = checked,
                onValueChanged = { selected ->
                    // Add or remove the species from the current selection
                    onListUpdated(
                        if (selected) species + categoryType
                        else species - categoryType
                    )
                }
            )
        }
    }
}

/**
 * Both the row's toggleable modifier and the Checkbox report the negated selected value through
 * the same callback, so tapping either the label or the box gives the same result.
 */
@Composable
fun SpecieSelector(
    icon: ImageVector,
    name: String,
    selected: Boolean,
    onValueChanged: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(
            value = selected,
            onValueChange = onValueChanged
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the species name is shown as text right beside the
        // icon.
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize()),
        )
        // weight(1f) lets the name take the leftover width, which pushes the Checkbox to the row's
        // end.
        Text(
            text = name,
            modifier = Modifier.weight(1f)
        )
        Checkbox(
            checked = selected,
            onCheckedChange = onValueChanged,
        )
    }
}

/**
 * Shared card layout: an optional icon, a bold title, an optional subtitle, then the caller's
 * body, all stacked and centered in a padded full-width column.
 */
@Composable
fun StepperStepCardView(
    icon: ImageVector?,
    title: String,
    subtitle: String? = null,
    body: @Composable ColumnScope.() -> Unit = { },
) {
    InfoCard {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The species picker passes null here, so its card shows no icon, while species cards
            // pass the species icon.
            icon?.let { i ->
                Image(i, null, Modifier.padding(Dimens.contentPadding()).size(Dimens.iconSize()))
            }

            Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            subtitle?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.padding(Dimens.contentPadding()),
                    style = textStyle
                )
            }
            // body runs in ColumnScope, so anything it emits stacks vertically under the title and
            // can use column modifiers such as weight.
            body()
        }
    }
}

/**
 * Each switch's callback copies currentSettings as captured at this composition, so a change
 * counts only after the parent recomposes with the updated settings; two quick toggles both start
 * from the same captured snapshot.
 */
@Composable
fun FarmSettingsConfigureSpecieWork(
        currentSettings: FarmSpecieSettings,
        onSettingsUpdated: (FarmSpecieSettings) -> Unit,
) {
    Text(
        text = stringResource(Res.string.farm_settings_work_title),
        modifier = Modifier.padding(Dimens.contentPadding()),
        style = textStyle
    )

    Column() {
        Text(text = stringResource(Res.string.farm_settings_work_subtitle))

        // The first switch takes weight(1f) and the second keeps its natural width, so the pair
        // shares one line with the second at the end.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ApprovalSwitch(
                label = stringResource(Res.string.farm_settings_work_first),
                checked = currentSettings.reproductionNatural,
                modifier = Modifier.weight(1f),
                onCheckedChange = { value ->
                    onSettingsUpdated(currentSettings.copy(reproductionNatural = value))
                }
            )

            ApprovalSwitch(
                label = stringResource(Res.string.farm_settings_work_second),
                checked = currentSettings.reproductionInsemination,
                modifier = Modifier,
                onCheckedChange = { value ->
                    onSettingsUpdated(currentSettings.copy(reproductionInsemination = value))
                }
            )
        }
        SettingSwitch(
            label = stringResource(Res.string.farm_settings_work_third),
            checked = currentSettings.pregnancyDiagnosis,
            onCheckedChange = { value ->
                onSettingsUpdated(currentSettings.copy(pregnancyDiagnosis = value))
            }
        )
        SettingSwitch(
            label = stringResource(Res.string.farm_settings_work_fourth),
            checked = currentSettings.weight,
            onCheckedChange = { value ->
                onSettingsUpdated(currentSettings.copy(weight = value))
            }
        )
    }
}

/**
 * Works like the work section: four switches, each sending a copy of currentSettings with one
 * production flag changed.
 */
@Composable
fun FarmSettingsConfigureProductionStep(
        icon: ImageVector,
        currentSettings: FarmSpecieSettings,
        onSettingsUpdated: (FarmSpecieSettings) -> Unit
) {
    Text(
        text = stringResource(Res.string.farm_settings_production_title),
        modifier = Modifier.padding(Dimens.contentPadding()),
        style = textStyle
    )

    // Milk and meat share one row, laid out the same way as the reproduction pair above.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ApprovalSwitch(
            label = stringResource(Res.string.farm_settings_production_first),
            checked = currentSettings.productionTypeMilk,
            modifier = Modifier.weight(1f),
            onCheckedChange = { value ->
                onSettingsUpdated(currentSettings.copy(productionTypeMilk = value))
            }
        )

        ApprovalSwitch(
            label = stringResource(Res.string.farm_settings_production_second),
            checked = currentSettings.productionTypeMeat,
            modifier = Modifier,
            onCheckedChange = { value ->
                onSettingsUpdated(currentSettings.copy(productionTypeMeat = value))
            }
        )
    }

    SettingSwitch(
        label = stringResource(Res.string.farm_settings_production_third),
        checked = currentSettings.feeder,
        onCheckedChange = { value ->
            onSettingsUpdated(currentSettings.copy(feeder = value))
        }
    )

    SettingSwitch(
        label = stringResource(Res.string.farm_settings_production_fourth),
        checked = currentSettings.organic,
        onCheckedChange = { value ->
            onSettingsUpdated(currentSettings.copy(organic = value))
        }
    )
}

/**
 * Unlike the other sections, the switches here keep local state: a switch shows or hides the
 * matching select input, and only a selection or a switch-off changes the settings.
 */
@Composable
fun FarmSettingsConfigureAssociationsStep(
    icon: ImageVector,
    currentSettings: FarmSpecieSettings,
    onSettingsUpdated: (FarmSpecieSettings) -> Unit,
    associationInputState: SelectInputState<FarmerAssociation>,
    pgiInputState: SelectInputState<Pgi>
) {
    // The switches start from whether a value is already set, for example on when
    // farmerAssociation is non-null. remember has no key, so later changes to currentSettings do
    // not reset them. Inside the caller's loop they are kept per species.
    val switchAssociationState = remember { mutableStateOf(currentSettings.farmerAssociationId != null) }
    val switchPgiState = remember { mutableStateOf(currentSettings.pgiId != null) }

    Text(
        text = stringResource(Res.string.farm_settings_associations_title),
        modifier = Modifier.padding(Dimens.contentPadding()),
        style = textStyle
    )

    // Turning the switch on sends no update by itself; the id stays as it is until a value is
    // picked in the input shown below.
    SettingSwitch(
        label = stringResource(Res.string.farm_settings_association_switch),
        checked = switchAssociationState.value,
        onCheckedChange = { value ->
            switchAssociationState.value = value
            // Turning the switch off clears the selected association
            if (!value) {
                onSettingsUpdated(currentSettings.copy(farmerAssociationId = null))
            }
        }
    )

    // The select input is only composed while the switch is on, so hiding it also removes it from
    // composition.
    if (switchAssociationState.value) {
        FarmerAssociationSelectInput(
            state = associationInputState,
            modifier = Modifier.fillMaxWidth(),
            onIdValueChanged = { la ->
                onSettingsUpdated(currentSettings.copy(farmerAssociationId = la))
            }
        )
    }

    // Same rules as the association switch: turning it on only reveals the PGI input, and turning
    // it off sends pgiId = null.
    SettingSwitch(
        label = stringResource(Res.string.farm_settings_pgi_switch),
        checked = switchPgiState.value,
        onCheckedChange = { value ->
            switchPgiState.value = value
            // Turning the switch off clears the selected PGI
            if (!value) {
                onSettingsUpdated(currentSettings.copy(pgiId = null))
            }
        }
    )
    // Shown only while the PGI switch is on; each picked id is copied into pgiId for this species.
    if (switchPgiState.value) {
        PgiSelectInput(
            state = pgiInputState,
            modifier = Modifier.fillMaxWidth(),
            onIdValueChanged = { la ->
                onSettingsUpdated(currentSettings.copy(pgiId = la))
            }
        )
    }
}
