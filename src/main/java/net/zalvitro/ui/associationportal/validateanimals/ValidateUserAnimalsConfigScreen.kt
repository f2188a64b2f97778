/*
 * Shows a searchable, loadable list of association members and reports which member is tapped. The
 * screen composable obtains a view model built from the DI module and association id, collects its
 * state, and hands that state to a stateless content composable. The content passes the state's
 * load state, search query and callbacks to the shared list-with-search screen. A failed load
 * becomes one retry item, and a successful load becomes clickable member rows separated by
 * dividers.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.resources.Res
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.validate_user_animals_title
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadStateScreens
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultFailureComposable
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ValidateUserAnimalsConfigScreen(
    uiDiComponent: UiModule,
    associationId: String,
) {
    // The factory's initializer runs only when this ViewModelStoreOwner has no instance yet. Later
    // recompositions reuse the stored view model, so a new associationId passed here does not
    // rebuild it.
    val viewModel: ValidateUserAnimalsViewModel =
        viewModel(
            factory =
                viewModelFactory {
                    initializer { createViewModel(uiDiComponent, associationId) }
                },
        )
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The content reads only the state object, so it can be rendered from a hand-built state
    // without a view model.
    ValidateUserAnimalsConfigScreenContent(state)
}

@Composable
fun ValidateUserAnimalsConfigScreenContent(state: ValidateUserAnimalsConfigScreenState) {
    val headerTitle = stringResource(Res.string.validate_user_animals_title)

    // The query is supplied as a lambda and read when the search bar asks for it. The change
    // callback ignores its first argument and forwards only the new text.
    LoadStateScreens.loadStateListScreenWithSearch(
        loadState = state.membersLoadState,
        listTitle = headerTitle,
        searchBarQueryText = { state.searchQuery },
        searchBarOnQueryTextChanged = { _, query -> state.onSearchChanged(query) },
        onNavigateUp = state.onBack,
        listItems = { networkResultState ->
            when (val result = networkResultState.data) {
                is LoadResult.Failure -> {
                    // A failure fills the whole list with a single item, and its retry calls the
                    // onReload that came with the load state.
                    item {
                        NetworkResultFailureComposable(result, networkResultState.onReload)
                    }
                }

                is LoadResult.Success -> {
                    // Members and dividers alternate, giving 2n−1 items: 3 members make 5 rows. An
                    // empty list gives −1, which atLeast raises to 0.
                    val members = result.data
                    // Members at even indices, dividers at odd indices in between
                    items(
                        count = atLeast(members.size * 2 - 1, 0),
                        key = null,
                    ) { index ->
                        if (index % 2 == 0) {
                            // Integer division maps each even index to its member, so index 4
                            // gives members[2].
                            val member = members[index / 2]
                            MemberSelectRow(
                                member = member,
                                onClick = { state.onMemberClick(member) },
                            )
                        } else {
                            ListDivider()
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun MemberSelectRow(
    member: AssociationPortalRpcService.MemberRpc,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Null name parts are dropped before joining. First name "Ana" with a null last name gives
        // "Ana", and two nulls give an empty string, which hides the primary line.
        val fullName = listOfNotNull(member.firstName, member.lastName).joinToString(" ")
        if (fullName.isNotBlank()) {
            AppText3.Primary(fullName)
        }
        // The email line is shown even when no name is displayed.
        AppText3.Secondary(member.email)
    }
}

@Preview
@Composable
private fun ValidateUserAnimalsConfigScreenPreview() {
    PreviewHost {
    }
}
