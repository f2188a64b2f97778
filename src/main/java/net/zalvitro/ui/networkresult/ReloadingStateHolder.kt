/*
 * Holds a suspend loader's result and republishes it as UI state. init starts the first load, and
 * each reloadData call runs the loader through the UseCaseLauncher and stores a non-stale success.
 */
package net.zalvitro.ui.networkresult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess

class ReloadingStateHolder<T>(
    val scope: UseCaseLauncher,
    val loader: suspend () -> LoadResult<T>,
) {
    private val state = MutableStateFlow<UiRequest<LoadResult<T>>>(UiRequest.Empty)

    init {
        reloadData()
    }

    /**
     * Success values are wrapped in NetworkResultState, with reloadData as its onReload.
     */
    val contentFlow = state.map { st ->
        when (st) {
            UiRequest.Empty -> UiRequest.Empty
            UiRequest.Loading -> UiRequest.Loading
            is UiRequest.Success -> NetworkResultState(
                data = st.value,
                onReload = ::reloadData,
            ).toSuccess(stale = false)
        }
    }

    fun reloadData() {
        scope.launchCatching {
            state.value = loader().toSuccess(stale = false)
        }
    }

}
