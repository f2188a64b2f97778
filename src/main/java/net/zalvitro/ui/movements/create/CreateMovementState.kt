/*
 * Bundles everything the movement-creation screen needs into one immutable value: the species, the
 * form data, animal lists and counts, origin and destination selectors, the cancel-confirmation
 * dialog and the callbacks the screen invokes.
 */
package net.zalvitro.ui.movements.create

import app.form.FormDataState
import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.movements.ExploitationWithAnimals

/**
 * Holds no logic; whoever builds it supplies every lambda, and because it is a data class, equals
 * and copy include those lambdas, which compare by reference.
 */
data class CreateMovementState(
    val species: Species,
    val movementFormData: FormDataState<MovementFormData>,

    val animals: List<AnimalDetail>,
    val animalResume: GroupedCattleCount,
    val exploitationWithAnimals: List<ExploitationWithAnimals>,

    val originExploitationState: SelectInputState<Exploitation>,
    val destinationExploitationState: SelectInputState<Exploitation>,
    val confirmCancelDialogState: ConfirmationDialogState,

    val updateMovedAnimals: () -> Unit,
    val onCreateMovement: () -> Unit,
    val onCancel: () -> Unit,
    val onChangeDepartureDate: (Instant) -> Unit,

    val selectableAnimals: GroupedCattleCount,
    val onChangeOriginExploitation: (String?) -> Unit,

    val sirName: SirImpl
)
