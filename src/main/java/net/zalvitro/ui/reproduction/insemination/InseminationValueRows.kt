/*
 * Shows an insemination's type and its father as two value rows, the father row opening that
 * animal when clicked.
 */
package net.zalvitro.ui.reproduction.insemination

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.design.components.ValueRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.father
import net.zalvitro.resources.gender
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.localized
import org.jetbrains.compose.resources.stringResource

@Composable
fun InseminationValueRows(
    data: InseminationWithFather,
    onShowAnimal: ((String) -> Unit)
) {

    ValueRow(title = stringResource(Res.string.gender),
        value = stringResource(data.insemination.inseminationType.toUiStringResource()))
    // Without a father the row shows empty text and a click does nothing; otherwise the click
    // passes the father's id to onShowAnimal.
    ValueRow(title = stringResource(Res.string.father), value = data.father?.let { tagForPair(it, null) }?.asString() ?: "",
        onClick = {
            data.father?.id?.let(onShowAnimal)
        },
        icon = AppIcons.chevronRight)

}
