/*
 * Shows animal-list sort settings in two forms: a plain pick-one dialog for the sort attribute,
 * and a form dialog whose lazy list holds attribute rows followed by two direction rows. Both
 * share SelectFromListDialogRow and the attribute-to-string mapping below. Form edits never
 * replace the AnimalSortData directly; each click hands the updater a transform from the current
 * value to the next one.
 */
package net.zalvitro.ui.animal.list.sort

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import net.zalvitro.ui.animal.sort.ComposableSingletons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.reflect.KFunction
import net.zalvitro.design.components.AppText2
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.FormColumn
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.resources.StringKeys
import net.zalvitro.ui.base.resolveText
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.resources.SORT_KEY

/**
 * Built once when the file loads, in enum declaration order minus ARCHIVE_DATE; the pick-one
 * dialog always uses it, and the form uses it when includeArchiveDate is false.
 */
private val sortAttributes: List<AnimalListSortByAttribute> =
    AnimalListSortByAttribute.entries.filterNot { it == AnimalListSortByAttribute.ARCHIVE_DATE }
private val toUiStringRef: KFunction<StringResource> = ::toUiStringResource
private val sortByLabel = ResourceStrings.sortBy(StringKeys.SORT_KEY)


@Composable
fun AnimalSortByDialog(
    state: FormDataDialogState<AnimalListSortByAttribute>
) {
    // Nothing is composed while the state is hidden.
    if (state.isVisible) {
        val onDismiss = state.onDismissRequest
        // The value is stored before onConfirmation runs, so the chosen attribute is already set
        // when the confirmation callback executes.
        val onConfirm = { value: AnimalListSortByAttribute ->
            state.setValue(value)
            state.onConfirmation.invoke()
        }
        selectFromListDialog(
            entries = sortAttributes,
            onHideDialog = onDismiss,
            onValueChanged = { it?.let(onConfirm) },
            toUiText = { toSortItemModel(it) }
        )
    }
}


@Preview
@Composable
fun ConfigureSortViewPreview() {
    // ignoreUpdate discards every transform, so clicks in the preview change nothing.
    AnimalSortDataForm(
        AnimalSortData(AnimalListSortByAttribute.DEFAULT, true),
        ::ignoreUpdate, false
    )
}

@Composable
fun AnimalSortDataFormDialog(
    state: FormDataDialogState<AnimalSortData>,
    includeArchiveDate: Boolean = false
) {

    // The content lambda gets the dialog's current AnimalSortData and an updater that accepts
    // transforms, and it passes both straight to the form.
    FormInputDialog(
        state = state,
    ) { currentState, stateUpdater ->

        AnimalSortDataForm(currentState, stateUpdater, includeArchiveDate)

    }
}


@Composable
fun AnimalSortDataForm(
    value: AnimalSortData,
    updater: ((AnimalSortData) -> AnimalSortData) -> Unit,
    includeArchiveDate: Boolean = false
) {
    FormColumn {
        sortFormColumn(includeArchiveDate, value, updater)
    }
}


private fun toSortItemModel(it: AnimalListSortByAttribute) =
    (toUiStringResource(it)).toUiText()

/**
 * The expression-bodied when over the enum has no else, so adding an entry to
 * AnimalListSortByAttribute is a compile error here until that entry gets a string.
 */
fun toUiStringResource(sortAttribute: AnimalListSortByAttribute): StringResource =
    when (sortAttribute) {
        AnimalListSortByAttribute.ARCHIVE_DATE -> ErrorMessages.archiveDate(StringKeys.SORT_KEY)
        AnimalListSortByAttribute.DEFAULT -> ErrorMessages.defaultSort(StringKeys.SORT_KEY)
        AnimalListSortByAttribute.AGE -> ResourceStrings.age(StringKeys.SORT_KEY)
        AnimalListSortByAttribute.SHORT_CODE -> ErrorMessages.shortCode(StringKeys.SORT_KEY)
    }


/**
 * Picks the label for a direction row from the current attribute and from which of the two rows is
 * asking; for example, AGE gives ageOn for the first row and ageOff for the second.
 */
fun toLabelResource(sortAttribute: AnimalListSortByAttribute, includeArchiveDate: Boolean): StringResource =
    when (sortAttribute) {
        AnimalListSortByAttribute.ARCHIVE_DATE ->
            if (includeArchiveDate) ErrorMessages.archiveDateOn(StringKeys.SORT_KEY)
            else ErrorMessages.archiveDateOff(StringKeys.SORT_KEY)

        // DEFAULT and SHORT_CODE share the same pair of labels.
        AnimalListSortByAttribute.DEFAULT,
        AnimalListSortByAttribute.SHORT_CODE ->
            if (includeArchiveDate) ErrorMessages.defaultOn(StringKeys.SORT_KEY)
            else ErrorMessages.defaultOff(StringKeys.SORT_KEY)

        AnimalListSortByAttribute.AGE ->
            if (includeArchiveDate) ErrorMessages.ageOn(StringKeys.SORT_KEY)
            else ErrorMessages.ageOff(StringKeys.SORT_KEY)
    }

/**
 * This is a no-op updater for the preview.
 */
private fun ignoreUpdate(update: (AnimalSortData) -> AnimalSortData) {}

@Composable
fun SelectFromListDialogRow(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {

    // The whole row is the click target, not just the text.
    Row(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding(), vertical = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {

        // The fixed 50dp slot keeps the text in line whether or not the icon is drawn.
        Box(
            modifier = Modifier
                .width(50.dp),
            contentAlignment = Alignment.TopStart
        ) {

            if (selected) {
                AppText2.icon(
                    AppIcons.selected(),
                    modifier = Modifier
                        .size(Dimens.iconSize())
                        .align(Alignment.Center)
                )
            }
        }

        AppText3.text(text = text)

    }

}


@Composable
private fun sortFormColumn(
    includeArchiveDate: Boolean,
    currentState: AnimalSortData,
    stateUpdater: ((AnimalSortData) -> AnimalSortData) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn {

            SortDialogLazyColumnContent(
                includeArchiveDate = includeArchiveDate,
                state = currentState,
                updateState = stateUpdater,
            )

        }
    }
}


private fun LazyListScope.SortDialogLazyColumnContent(
    includeArchiveDate: Boolean,
    state: AnimalSortData,
    updateState: ((AnimalSortData) -> AnimalSortData) -> Unit,
) {

    item {
        TitleText()
    }

    // With includeArchiveDate true, every enum entry is listed, ARCHIVE_DATE included.
    val list = if (includeArchiveDate) AnimalListSortByAttribute.entries
    else sortAttributes
    items(
        count = list.count(),
        // every row shares the same (null) content type
        contentType = { list[it].nullValue() }
    ) { index ->
        val sortAttribute = list[index]
        // At most one attribute row is marked; if the state holds ARCHIVE_DATE while that entry is
        // filtered out, no attribute row is marked.
        val selected = sortAttribute == state.sortAttribute
        val itemText = toUiStringResource(sortAttribute).resolveText()
        SelectFromListDialogRow(selected, itemText) {

            // Only sortAttribute changes; the copy keeps ascending as it is.
            updateState {
                it.copy(sortAttribute = sortAttribute)
            }
        }
    }

    item {

        SortContent()
    }

    // These two rows act as a pair: one tests ascending == true and the other its negation, so
    // exactly one of them is marked.
    item {
        includeArchiveDateItem(state, updateState)
    }
    item {
        excludeArchiveDateItem(state, updateState)
    }
}


@Composable
@NonRestartableComposable
private fun includeArchiveDateItem(
    state: AnimalSortData,
    updateState: ((AnimalSortData) -> AnimalSortData) -> Unit
) = SelectFromListDialogRow(
    state.ascending == true,
    toLabelResource(state.sortAttribute, true).resolveText()
) {
    updateState {
        // This sets ascending to true and leaves sortAttribute unchanged.
        it.withArchiveDateEnabled()
    }
}


private fun AnimalSortData.withArchiveDateEnabled(): AnimalSortData {

    return copy(ascending = true)
}

private fun AnimalSortData.withArchiveDateDisabled(): AnimalSortData =
    copy(ascending = false)


@Composable
@NonRestartableComposable
private fun excludeArchiveDateItem(
    state: AnimalSortData,
    updateState: ((AnimalSortData) -> AnimalSortData) -> Unit
) = SelectFromListDialogRow(
    state.ascending != true,
    toLabelResource(state.sortAttribute, false).resolveText()
) {
    updateState {
        // This sets ascending to false and leaves sortAttribute unchanged.
        it.withArchiveDateDisabled()
    }
}


/**
 * Returns null for any receiver, including null, and never reads it.
 */
private fun Any?.nullValue(): Nothing? = null

/** The dialog's title item. */
@Composable
private fun LazyItemScope.TitleText() = ComposableSingletons.titleLambda(this)

/** The divider between the attribute rows and the direction rows. */
@Composable
private fun LazyItemScope.SortContent() = ComposableSingletons.contentLambda(this)
