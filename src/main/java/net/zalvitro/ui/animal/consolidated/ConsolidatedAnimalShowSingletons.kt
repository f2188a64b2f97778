/*
 * Renders the consolidated animal details as one stored composable lambda that reads everything
 * from ConsolidatedAnimalShowState. The data supplies the animal, its values and its scores. The
 * callbacks send user actions back to the state's owner. The scores card shows only when scores
 * exist, and the PDF button shows only when canGeneratePdf is true. The launcher's callback passes
 * its file, with the animal's farmerAssociationId, to onGeneratePdf.
 */
package net.zalvitro.ui.animal.consolidated

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.DropdownMenuHost
import net.zalvitro.design.components.LabelledButton
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.buttonWidth
import net.zalvitro.design.components.DetailsScaffold
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.filedialog.rememberGeneratedFileLauncher
import net.zalvitro.resources.Res
import net.zalvitro.resources.pedigree_pdf
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.rpc.v2.label
import net.zalvitro.ui.formatting.formatDate
import org.jetbrains.compose.resources.stringResource

internal object ConsolidatedAnimalShowSingletons {
    /**
     * The ColumnScope argument is unused; the content builds its own Column, and the PDF button's
     * align modifier works in that Column's scope.
     */
    val screenContent: @Composable (ColumnScope, ConsolidatedAnimalShowState) -> Unit =
        { _, state ->
            with(state) {
                val animal = data.animal
                // The values, the scores and the pedigree PDF, one under the other.
                androidx.compose.foundation.layout.Column {
                    ConsolidatedAnimalValuesCard(data, onShowParent)
                    // An empty scores list skips both the spacer and the card, so no empty card is
                    // drawn.
                    if (data.scores.isNotEmpty()) {
                        Spacer()
                        InfoCard {
                            for (score in data.scores) {
                                InfoRow(
                                    label = formatDate(score.date),
                                    value = score.score.toString(),
                                )
                            }
                        }
                    }

                    if (canGeneratePdf) {
                        val launcher = rememberGeneratedFileLauncher { file ->
                            onGeneratePdf(animal.farmerAssociationId, file)
                        }
                        Spacer()
                        // The button shows the current pdfLanguage label, and onClick passes the
                        // launcher the name "pedigree-" plus the animal code (code A7 gives
                        // pedigree-A7) and "pdf".
                        LabelledButton(
                            label = stringResource(Res.string.pedigree_pdf),
                            onClick = { launcher.launch("pedigree-" + animal.code, "pdf") },
                            text = pdfLanguage.label(),
                            modifier = Modifier.buttonWidth().align(Alignment.CenterHorizontally),
                        ) { onDismiss ->
                            for (language in PdfLanguage.entries) {
                                val text = language.label()
                                // Each menu entry first selects its language and then calls
                                // onDismiss.
                                DropdownMenuHost(text, null, onClick = {
                                    onSelectLanguage(language)
                                    onDismiss()
                                })
                            }
                        }
                    }
                }
            }
        }
}
