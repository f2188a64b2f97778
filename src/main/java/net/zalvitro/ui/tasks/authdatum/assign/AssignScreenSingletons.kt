/*
 * Renders the auth-data assignment content from an AssignAuthDataState through a composable lambda
 * kept in an object. Existing entries appear as clickable rows in one card, and each click passes
 * that entry's id to state.onSelect. A button below calls state.onAddNew, and its text is built
 * from the state's sirImpl or, when that is null, a localized fallback.
 */
package net.zalvitro.ui.tasks.authdatum.assign

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.SectionCard
import net.zalvitro.design.components.generalOffset
import net.zalvitro.integrations.core.formatCertificate
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_auth_data_format
import net.zalvitro.resources.sir_fallback_name
import net.zalvitro.ui.tasks.authdatum.configure.AuthDataRow
import org.jetbrains.compose.resources.stringResource

internal object AssignScreenSingletons {
    val assignScreen: @Composable ColumnScope.(AssignAuthDataState) -> Unit =
        @Composable { state: AssignAuthDataState ->
            Column {
                // With an empty list the card and its spacer are both skipped, so only the button
                // is shown.
                if (state.authDataList.isNotEmpty()) {
                    SectionCard {
                        // Each row's click lambda is remembered per state and entry, so it is
                        // rebuilt only when either of them changes.
                        state.authDataList.forEach { data ->
                            val onClick = remember(state, data) { { state.onSelect(data.id) } }
                            AuthDataRow(authData = data, onClick = onClick)
                        }
                    }
                    Spacer(Modifier.height(generalOffset))
                }
                val sir = state.sirImpl
                // Falls back to a generic label when no name is available
                val value =
                    sir?.let { formatCertificate(it) } ?: stringResource(Res.string.sir_fallback_name)
                // The format resource receives the certificate text or the fallback as its
                // argument.
                val label = Res.string.add_auth_data_format
                ActionButton(text = stringResource(label, value), onClick = state.onAddNew)
            }
        }
}
