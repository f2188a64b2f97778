package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import kotlinx.datetime.LocalDate
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.resources.Res
import net.zalvitro.resources.details_birth_date
import net.zalvitro.resources.details_mother
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
private fun details(
    mother: String?,
    birthDate: LocalDate?
) : String {
    // A missing mother or birth date is passed as an empty string, so the label text still renders
    // with an empty value rather than being dropped.
    val a = stringResource(Res.string.details_mother, mother ?: "")
    val b = stringResource(Res.string.details_birth_date, birthDate?.let { DateFormatter.format(it) } ?: "")
    // The two labels are joined with two spaces on one line.
    return "$a  $b"
 }


@Preview
@Composable
private fun FixGtrDiffScreenMistypedCodePreview() {
    PreviewHost {
        FixGtrDiffContent(createState(), "")
    }
}

@Preview
@Composable
private fun FixGtrDiffScreenOnlyInZalviTroPreview() {
    PreviewHost { FixGtrDiffContent(createPreviewState(), "") }
}

private fun createState(): FixGtrDiffState {
    val vacaDetail = SampleData.SAMPLE.sampleVacaDetail
    val code = vacaDetail.vaca.code ?: ""
    // Only the last character changes: a trailing "1" becomes "2" and anything else becomes "1",
    // so the sample code always differs from the stored one. For example, "ES0012341" becomes
    // "ES0012342". An empty code becomes "1".
    val newCode = code.dropLast(1) +
            when {
                code.endsWith("1") -> "2"
                else -> "1"
            }
    // differingIndices must match the one character changed above, so it holds only the last index
    // of newCode.
    val fix1 =  Fixes.Fix.MistypedCodeFix(
            vacaDetail = vacaDetail,
            gtr = GtrZalviTroDiffUseCase.AnimalData(
                code = newCode,
                motherCode = vacaDetail.mother?.code,
                birthDate = vacaDetail.vaca.birthDate,
                exploitation = SampleData.SAMPLE.sampleExploitation
            ),
            differingIndices = setOf(newCode.lastIndex),
            isCodeInAppValid = true,
        )
    // This starts from the OnlyInZalviTro preview state and then swaps the latter-block lists, so
    // only the single mistyped-code fix is shown. MISTYPED_CODE is expanded instead of
    // ONLY_IN_VAC_APP.
    return createPreviewState().run {
        copy(
            fixes = fixes.copy(
                animalListsWithWrongVacaLatterBlocks1 = listOf(
                    fix1,
                ),
                animalListsWithWrongVacaLatterBlocks2 = emptyList(),
            ),
            expandedAnimalListsWithWrongVacaFirstBlock1 = SingleExpandedState(
                currentItem = MismatchReason.MISTYPED_CODE,
                onTap = {}
            ))
    }
}

/**
 * Every callback is a no-op, and the same sample animal appears three times only to fill the list
 * in the preview.
 */
private fun createPreviewState(): FixGtrDiffState {
    return FixGtrDiffState(
        fixes = Fixes.AllFixes(
            animalListsProbablyProvedCorrect = emptyList(),
            animalListsProbablyIncorrect = emptyList(),
            animalsProbablyAlreadyDeleted = null,
            animalsWithoutProofOfDeath = null,
            animalListsWithWrongVacaFirstBlock1 = emptyList(),
            animalListsWithWrongVacaFirstBlock2 = emptyList(),
            animalListsWithWrongVacaLatterBlocks1 = emptyList(),
            animalListsWithWrongVacaLatterBlocks2 = listOf(
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
            ),
            animalListsProvedCorrect = emptyList(),
            emptyLists = emptyList(),
            fixedGtrBirthDates = emptyList(),
            fixedGtrNames = emptyList(),
            fixedGtrExploitations = emptyList(),
            fixedGtrSexes = emptyList(),
            movedToConsumptionInZalviTro = emptyList(),
            movedToUnavailableForFarmInZalviTro = emptyList(),
            movedToConsumptionInGtr = emptyList(),
            movedToUnavailableForFarmInGtr = emptyList(),
            movedBetweenConsumAndAgeGroups = emptyList(),
            movedBetweenAgeGroups = emptyList(),
        ),
        expandedAnimalListsWithWrongVacaFirstBlock1 = SingleExpandedState(
            currentItem = MismatchReason.ONLY_IN_VAC_APP,
            onTap = {}
        ),
        expandedPendingApprovalTransfer = SingleExpandedState(
            currentItem = PendingKind.entries.first(),
            onTap = {}
        ),
        expandedUnexpectedMove = SingleExpandedState(
            currentItem = MismatchReason2.entries.first(),
            onTap = {}
        ),
        currentTab = AlertLevel.ERRORS,
        currentFixes = listOf(AlertLevel.ERRORS),
        errorsCount = 1,
        noticesCount = 0,
        currentFixesCount = 0,
        onTabSelected = {},
        uiText = { _, _ -> },
        uiArgs = { _, _, _ -> },
        newList = {},
        newItem = { _, _, _ -> },
        newBox = {},
        newBlock = { _, _ -> },
        addViewItem = {},
        addExpandable = {},
        addProvedCorrectItem = {},
        renderHeading = {},
        paragraph = {},
        renderLabel = {},
        renderNotice = {},
        addAlert = {},
        addCoded = {},
        fixAllDialogState = ConfirmationDialogState(),
        fixesAddViewTitle = { _, _ -> },
        onInfoFixesAddViewTitle = { _, _ -> },
        onShowErrors = {},
        newElement = {},
        newContainer = {},
        newSection = {},
        newContainerWithDesign = { _, _ -> },
        newText = { _, _ -> },
        getString = {},
        formatArgs = {},
        getStringWithArgs = {},
        getQuantityStringWithArgs = {},
        fix = null,
        localize = {},
        getPlural = {},
    )
}

// Applies the given style to the characters of the code at the differing indices.
private fun buildHighlightedText(
    fix: Fixes.Fix.MistypedCodeFix,
    style: SpanStyle,
    code: String
): AnnotatedString =
    buildAnnotatedString {
        // Each character is styled on its own, so non-adjacent differing indices are highlighted
        // separately. Indices past the end of code are never reached and have no effect.
        code.forEachIndexed { index, char ->
            if (fix.differingIndices.contains(index)) {
                withStyle(style) {
                    append(char)
                }
            } else {
                append(char)
            }
        }
    }
