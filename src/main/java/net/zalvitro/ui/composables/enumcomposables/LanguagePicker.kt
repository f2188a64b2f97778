package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.runtime.Composable
import net.zalvitro.ui.base.UiText

/** [SelectFromListDialog] for picking one language: a tap reports the language and closes the dialog. */
@Composable
fun <T> LanguagePicker(
    languages: List<T>,
    onDismiss: () -> Unit,
    onSelected: (T) -> Unit,
    toUiText: (T) -> UiText,
) = SelectFromListDialog(languages, onDismiss, { it?.let(onSelected) }, toUiText)
