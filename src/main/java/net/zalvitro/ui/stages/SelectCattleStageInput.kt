package net.zalvitro.ui.stages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource

/** A picker of an animal's [Stage], each labelled as the stage filters label it. */
@Composable
fun selectCattleStageInput(
    value: Stage?,
    label: String,
    onValueChanged: (Stage?) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = selectEnumInputNullableFromResource(value, Stage.entries, label, onValueChanged, ::stageLabel, modifier, required)
