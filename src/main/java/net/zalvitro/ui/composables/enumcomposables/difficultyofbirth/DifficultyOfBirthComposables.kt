/*
 * Builds three pickers for BirthDifficulty, which is imported here as DifficultyOfBirth: a
 * selection dialog, a filter chip and a nullable input field. Each picker gives a shared helper
 * the enum's constants and the label mapping defined at the end of the file, so all three show the
 * same text for a constant. The dialog's callback takes only a non-null value, while the chip and
 * the input accept and report null.
 */
package net.zalvitro.ui.composables.enumcomposables.difficultyofbirth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.BirthDifficulty as DifficultyOfBirth
import net.zalvitro.resources.Res
import net.zalvitro.resources.difficulty_of_birth
import net.zalvitro.resources.difficulty_of_birth_abcd
import net.zalvitro.resources.difficulty_of_birth_abcde
import net.zalvitro.resources.difficulty_of_birth_bc
import net.zalvitro.resources.difficulty_of_birth_c
import net.zalvitro.resources.difficulty_of_birth_d
import net.zalvitro.resources.not_known
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Takes no current value and no heading label: it gets only the constants, the two callbacks and
 * the label mapping.
 */
@Composable
fun SelectDifficultyOfBirthDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (DifficultyOfBirth) -> Unit
) = selectFromListDialogFromResource(
    entries,
    onHideDialog,
    onValueChanged,
    toUiStringFunction
)

@Composable
fun DifficultyOfBirthFilterChip(
    value: DifficultyOfBirth?,
    onValueChanged: (DifficultyOfBirth?) -> Unit
) = filterChipFromResource(
    value,
    entries,
    allLabel,
    onValueChanged,
    toUiStringFunction
)

/**
 * Reads DifficultyOfBirth.entries directly rather than the private entries value; both give the
 * same constants in declaration order.
 */
@Composable
fun SelectDifficultyOfBirthInput(
    value: DifficultyOfBirth?,
    label: String,
    onValueChanged: (DifficultyOfBirth?) -> Unit,
    modifier: Modifier = Modifier
) = selectEnumInputNullableFromResource(
    value,
    DifficultyOfBirth.entries,
    label,
    onValueChanged,
    // Falls back to a generic "not known" label when no text is mapped
    { it.toUiString() ?: Res.string.not_known },
    modifier
)

private val entries = DifficultyOfBirth.entries
private val toUiStringFunction = DifficultyOfBirth::toUiString
private val allLabel = Res.string.difficulty_of_birth
/**
 * Each of the five constants maps to its own resource. The exhaustive when turns a new constant
 * into a compile error until it is mapped.
 */
fun DifficultyOfBirth.toUiString(): StringResource =
    when (this) {
        DifficultyOfBirth.FIRST -> Res.string.difficulty_of_birth_d

        DifficultyOfBirth.SECOND -> Res.string.difficulty_of_birth_c

        DifficultyOfBirth.THIRD -> Res.string.difficulty_of_birth_bc

        DifficultyOfBirth.FOURTH -> Res.string.difficulty_of_birth_abcd

        DifficultyOfBirth.FIFTH -> Res.string.difficulty_of_birth_abcde
    }
