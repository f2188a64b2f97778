/*
 * Holds ten composable lambdas that emit nothing, as properties of a singleton object, so every
 * access returns the same instance rather than a new lambda.
 */
package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared empty composable lambdas used as slot content by the load-with-back-state screens.
object LoadWithBackStateSingletons {
    /**
     * Row variants run with RowScope as receiver and ignore their one argument.
     */
    val rowLambda1: @Composable RowScope.(Any) -> Unit = { _ -> }
    val rowLambda2: @Composable RowScope.(Any) -> Unit = { _ -> }
    val rowLambda3: @Composable RowScope.(Any) -> Unit = { _ -> }
    val rowLambda4: @Composable RowScope.(Any) -> Unit = { _ -> }
    /**
     * These take no receiver, only an ignored argument.
     */
    val anyLambda1: @Composable (Any) -> Unit = { _ -> }
    val rowLambda5: @Composable RowScope.(Any) -> Unit = { _ -> }
    /**
     * Takes no arguments and emits nothing.
     */
    val composerLambda1: @Composable () -> Unit = {}
    val anyLambda2: @Composable (Any) -> Unit = { _ -> }
    val composerLambda2: @Composable () -> Unit = {}
    val anyLambda3: @Composable (Any) -> Unit = { _ -> }
}
