/*
 * Holds one shared composable lambda that places a 5 dp tall spacer inside a lazy list item.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ConsanguinityWatchSingletons {

    /**
     * Stored once in the object, so every caller reuses this same lambda instance.
     */
    val contentLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(5.dp))
    }

}
