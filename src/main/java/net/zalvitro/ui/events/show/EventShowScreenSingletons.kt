/*
 * Holds two fixed composable column lambdas for the event show screen: one renders nothing, the
 * other renders EventShowContent for a given state.
 */
package net.zalvitro.ui.events.show

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object EventShowScreenSingletons {
    val lambdaWithoutState: @Composable ColumnScope.() -> Unit = {
    }
    val lambdaWithState: @Composable ColumnScope.(state: EventShowState) -> Unit = { state ->
        EventShowContent(state)
    }
}
