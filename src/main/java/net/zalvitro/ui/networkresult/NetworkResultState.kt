/*
 * Bundles a load result with the callback that reloads it.
 */
package net.zalvitro.ui.networkresult

data class NetworkResultState<T>(
    val data: LoadResult<T>,
    val onReload: () -> Unit,
) {
    val dataValue: T?
        get() = data.getOrNull()
}
