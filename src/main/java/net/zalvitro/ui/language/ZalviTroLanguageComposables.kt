/*
 * Provides three language pickers: a list dialog, a filter chip and an input field. Each one hands
 * the Language entries and a shared text converter to a generic enum composable. Every picker
 * reports a nullable Language, so a null result can be passed on to clear the choice.
 */
package net.zalvitro.ui.language

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.enums.EnumEntries
import net.zalvitro.resources.Res
import net.zalvitro.resources.language
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.enumcomposables.filterChip
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullable
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog
import net.zalvitro.ui.language2.Language as ZalviTroLanguage
import org.jetbrains.compose.resources.StringResource

/**
 * Used by the dialog and the chip. The input reads ZalviTroLanguage.entries directly, which gives
 * the same entries.
 */
private val languages: EnumEntries<ZalviTroLanguage> = ZalviTroLanguage.entries

/**
 * Function reference to the private extension at the end of this file, so every picker labels a
 * language by its localizedName.
 */
private val toUiText = ZalviTroLanguage::toUiText

private val languageLabel: StringResource = Res.string.language

@Composable
fun SelectZalviTroLanguageDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (ZalviTroLanguage?) -> Unit
) = selectFromListDialog(languages, onHideDialog, onValueChanged, toUiText)

@Composable
fun ZalviTroLanguageFilterChip(
    value: ZalviTroLanguage?,
    onValueChanged: (ZalviTroLanguage?) -> Unit
) = filterChip(value, languages, languageLabel, onValueChanged, toUiText)

@Composable
fun SelectZalviTroLanguageInput(
    value: ZalviTroLanguage?,
    label: String,
    onValueChanged: (ZalviTroLanguage?) -> Unit,
    modifier: Modifier = Modifier
) = selectEnumInputNullable(
    value = value,
    entries = ZalviTroLanguage.entries,
    label = label,
    onValueChanged = onValueChanged,
    toUiText = toUiText,
    modifier = modifier
)

/**
 * Labels come from localizedName, not from the enum constant's name.
 */
private fun ZalviTroLanguage.toUiText(): UiText = localizedName.toUiText()
