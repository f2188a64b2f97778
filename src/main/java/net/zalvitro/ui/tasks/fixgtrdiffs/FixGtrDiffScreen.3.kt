package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import data.gtr.DiffEntry
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppTheme

// Shows the ZalviTro code next to the GTR code, followed by the details of both entries
// (a single line when they match).
@Composable
private fun MistypedCodeComparison(fix: DiffEntry, sirName: String) {
    val highlight = SpanStyle(
        color = AppTheme.colors().highlight(),
        fontWeight = FontWeight.Bold
    )
    val animal = fix.zalvitroEntry.animal
    val codeEntry = fix.zalvitroEntry.vaca
    // Blank codes become null, so a blank ZalviTro code and a missing or blank GTR code compare as
    // equal below.
    val zalvitroCode = codeEntry?.code?.takeIf { it.isNotBlank() }
    val gtrCodeRaw = fix.gtrEntry.code.orEmpty()
    val gtrCode = gtrCodeRaw.takeIf { it.isNotBlank() }
    val birthDate = animal.birthDateOrOfficial
    // Matches only when both the code and the birth date agree; two absent codes count as equal
    // here.
    val samePerson = zalvitroCode == gtrCode && birthDate == fix.gtrEntry.birthDate

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacing()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing())
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing()),
            verticalAlignment = Alignment.Top
        ) {
            // Labels sit in their own column so the values in the next column line up row by row.
            Column {
                AppText3.Text("ZalviTro:")
                AppText3.Text("$sirName:")
            }

            Column {
                // The top row uses the animal's own code, not the vaca code shown in the details.
                val codeText = animal.code.orEmpty()
                CodeText(buildHighlightedText(fix, highlight, codeText))
                CodeText(buildHighlightedText(fix, highlight, fix.gtrEntry.label))
            }
        }
        // On a match one details line stands for both sources; otherwise each source gets its own
        // labelled line.
        if (samePerson) {
            AppText3.Text(details(zalvitroCode, birthDate))
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing()),
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    AppText3.Text("ZalviTro:")
                    AppText3.Text("$sirName:")
                }

                Column {
                    AppText3.Text(details(zalvitroCode, birthDate))
                    AppText3.Text(details(gtrCode, fix.gtrEntry.birthDate))
                }
            }
        }
    }
}
