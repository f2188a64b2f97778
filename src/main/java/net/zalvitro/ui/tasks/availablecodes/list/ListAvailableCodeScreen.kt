/*
 * Shows a searchable list of available codes inside a shared screen that also takes a conflict
 * message as its restart title. The view model's state is collected, and its filter getter and
 * onFilterChanged callback link the search text to that state. Each entry shows the code, an
 * optional electronic code with a warning icon, and an exploitation value.
 */
package net.zalvitro.ui.tasks.availablecodes.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadAndBackStateListScreenWithSearch
import net.zalvitro.design.components.AppText2
import net.zalvitro.ui.tasks.availablecodes.TaskListViewModel
import net.zalvitro.ui.tasks.availablecodes.create as availableCodesViewModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun ListAvailableCodeScreen(
    uiDiComponent: UiModule
) {
    // The factory lambda runs only when the current owner has no TaskListViewModel yet, so
    // uiDiComponent is read once and later recompositions reuse the same instance.
    val viewModel: TaskListViewModel = viewModel { availableCodesViewModel(uiDiComponent) }

    // Collection pauses while the lifecycle is below STARTED, and each new state emitted
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val restartTitle = stringResource(Res.string.conflictMessage)

    LoadAndBackStateListScreenWithSearch(
        uiState,
        restartTitle,
        { state -> state.filter },
        { state, code -> state.onFilterChanged(code) },
    ) { state ->
        run {
            itemsWithDivider(state.models) { code ->
                Box(modifier = Modifier.padding(Dimens.paddingSmall()))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText.text(code.code.code)
                    val subtitle = code.code.electronicCode
                    Spacer(modifier = Modifier.width(Dimens.spacingSmall()))
                    // When electronicCode is null, the row shows only the code and the spacer,
                    // with no warning icon.
                    subtitle?.let {
                        AppText2.icon(
                            icon = AppIcons.warning(),
                            modifier = Modifier.size(Dimens.iconSize())
                        )
                        AppText.text(it)
                    }
                }
                // Rendered with toString, so the text is whatever the exploitation type's toString
                // returns.
                AppText.text(code.exploitation.toString())
            }
        }
    }
}
