/*
 * Shows a dialog for picking one model from a filterable list and reports the chosen model's id as
 * a string. SelectModelAsTextDialog draws each model as a clickable line of text and passes it to
 * SelectModelDialog. SelectModelDialog takes the filter, list and create callback out of a
 * SelectInputState and settles the id getter. SelectModelDialogGeneric then draws the card: a
 * filter field, the items with dividers between them, and a closing row with an optional create
 * button and a cancel button. Choosing an item reports its id first and then dismisses the dialog.
 */
package net.zalvitro.ui.composables.modelcomposables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import androidx.compose.foundation.lazy.LazyColumn as LazyStatsGrid
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.FilterTextField
import net.zalvitro.design.components.atLeast
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.farmsettings.SelectInputState

import org.jetbrains.compose.ui.tooling.preview.Preview
import androidx.compose.material3.ExperimentalMaterial3Api
import net.zalvitro.resources.Res as R
import net.zalvitro.resources.cancel
import net.zalvitro.resources.save
import org.jetbrains.compose.resources.StringResource

/**
 * The text variant passes smallDivider = false, so items are separated by HorizontalDivider rather
 * than ListDivider. A click anywhere on the padded full-width line runs the onClick that
 * SelectModelDialogGeneric supplies, which selects that item.
 */
@Composable
fun <T : Identifiable> SelectModelAsTextDialog(
    state: SelectInputState<T>,
    onIdValueChanged: (String) -> Unit,
    toUiString: (T) -> UiText,
    onDissmissDialog: () -> Unit,
    specificIdGetter: ((T) -> String)? = null,
    createEnabled: Boolean,
    createButtonText: UiText?,
) = SelectModelDialog(
    state = state,
    smallDivider = false,
    onIdValueChanged = onIdValueChanged,
    onDissmissDialog = onDissmissDialog,
    specificIdGetter = specificIdGetter,
    itemContent = { item, onClick ->
        Text(
            text = toUiString(item).asString(),
            modifier =
                Modifier.clickable { onClick() }.fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp,
                    ),
            style = MaterialTheme.typography.bodyMedium,
        )
    },
    createEnabled = createEnabled,
    createButtonText = createButtonText,
)

/**
 * The filter field shows state.filter, and typing only calls state.onFilterChanged. Typed text
 * therefore appears only once the state holder updates its filter.
 */
@Composable
fun <T : Identifiable> SelectModelDialog(
    state: SelectInputState<T>,
    onIdValueChanged: (String) -> Unit,
    onDissmissDialog: () -> Unit,
    specificIdGetter: ((T) -> String)? = null,
    createEnabled: Boolean,
    createButtonText: UiText?,
    smallDivider: Boolean = true,
    itemContent: @Composable (T, () -> Unit) -> Unit,
) {
    // Without a specificIdGetter, onIdValueChanged receives the model's own Identifiable id.
    val idGetter = specificIdGetter ?: { x: T -> x.id }
    SelectModelDialogGeneric(
        filter = state.filter,
        modelList = state.modelList,
        onFilterChanged = state.onFilterChanged,
        onCreate = state.onCreate,
        onIdValueChanged = onIdValueChanged,
        onDissmissDialog = onDissmissDialog,
        idGetter = idGetter,
        createEnabled = createEnabled,
        createButtonText = createButtonText,
        smallDivider = smallDivider,
        itemContent = itemContent,
    )
}

/**
 * Taking every piece as a separate parameter lets this work for any T, not only Identifiable
 * models. Dismissing the dialog from outside calls onDissmissDialog, just as cancel does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SelectModelDialogGeneric(
    filter: String = "",
    modelList: List<T> = emptyList(),
    onFilterChanged: (String) -> Unit = {},
    onCreate: () -> Unit = {},
    onIdValueChanged: (String) -> Unit,
    onDissmissDialog: () -> Unit,
    idGetter: (T) -> String,
    createEnabled: Boolean,
    createButtonText: UiText?,
    smallDivider: Boolean = true,
    itemContent: @Composable (T, () -> Unit) -> Unit,
) =
    BasicAlertDialog(
        onDismissRequest = onDissmissDialog,
    ) {
        Card {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The list is not filtered here; each change of the text is only forwarded to
                // onFilterChanged.
                FilterTextField(
                    value = filter,
                    modifier =
                        Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                    onValueChange = { onFilterChanged(it) },
                )
                LazyStatsGrid(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Items sit at even indices, dividers at odd ones
                    items(atLeast(modelList.size * 2 - 1, 0)) { index ->
                        if (index % 2 != 0) {
                            // smallDivider picks the design-system ListDivider; it defaults to
                            // true and only the text variant turns it off.
                            if (smallDivider) {
                                ListDivider()
                            } else {
                                HorizontalDivider()
                            }
                        } else {
                            // With three models the count is 5, so index 4 maps to 4 / 2 = 2, the
                            // third model.
                            val currentItem = modelList[index / 2]
                            itemContent(
                                currentItem,
                                {
                                    // The id is reported before the dialog is asked to close, so
                                    // every selection both delivers a value and ends the dialog.
                                    onIdValueChanged(idGetter(currentItem))
                                    onDissmissDialog()
                                },
                            )
                        }
                    }
                    // This is one extra item after all the models, so the buttons scroll with the
                    // list and still show when modelList is empty.
                    item {
                        // End of list buttons
                        Row(
                            modifier =
                                Modifier
                                    .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 8.dp)
                                    .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // onCreate comes from the state and is passed through unchanged, so
                            // pressing create does not close the dialog by itself.
                            if (createEnabled) {
                                TextButton(
                                    onClick = onCreate,
                                    content = { Text(createButtonText!!.asString()) },
                                )
                            }
                            // Cancel only dismisses and never calls onIdValueChanged, so nothing
                            // is selected.
                            TextButton(
                                onClick = onDissmissDialog,
                                content = { Text(R.string.cancel.asString()) },
                            )
                        }
                    }
                }
            }
        }
    }

@Preview
@Composable
fun SelectModelAsTextDialogPreview() {
    PreviewHost {
        // createEnabled is true with a save label, so the preview shows both end-of-list buttons.
        SelectModelAsTextDialog(
            state = getTextLambda(),
            onIdValueChanged = { },
            toUiString = { (it.text != null).thenElse({ it.text!!.asCommonUiText() }, { it.id.asCommonUiText()}) } ,
            onDissmissDialog = { },
            createEnabled = true,
            createButtonText = (R.string.save).asCommonUiText(),
        )
    }
}

// The preview's sample: one option with a text, shown as the text (or the id when it has none).
private class PreviewOption(override val id: String, val text: String?) : Identifiable

/**
 * One option has text and one has none, so both branches of the preview's toUiString are shown.
 */
private fun getTextLambda(): SelectInputState<PreviewOption> =
    SelectInputState(modelList = listOf(PreviewOption("1", "A"), PreviewOption("2", null)), countOptions = 2)

/**
 * Only the chosen lambda runs, so the preview reads it.text!! only when text is not null.
 */
private fun <R> Boolean.thenElse(ifTrue: () -> R, ifFalse: () -> R): R = if (this) ifTrue() else ifFalse()

/**
 * Wraps a literal string as plain UiText, the same kind of value a resource-based label produces.
 */
private fun String.asCommonUiText(): UiText = UiText.Plain(this)

/**
 * Wraps a string resource so it can be passed where a UiText is expected, such as
 * createButtonText.
 */
private fun StringResource.asCommonUiText(): UiText = UiText.Resource(this)
