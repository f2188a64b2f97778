package net.zalvitro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import net.zalvitro.ui.navigation.Navigable

/** The values of this flow; a null (the thing is gone) leaves the screen through [navigable] instead. */
fun <T : Any> Flow<T?>.collectAndFinish(navigable: Navigable): Flow<T> =
    onEach { if (it == null) navigable.navigateUp() }.filterNotNull()
