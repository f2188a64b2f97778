/*
 * Exposes one stream of values of type T to consumers.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.Flow

interface FlowProvider<T> {
    val flow: Flow<T>
}
