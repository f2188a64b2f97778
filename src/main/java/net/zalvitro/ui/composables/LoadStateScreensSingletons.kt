/*
 * Keeps eleven composable lambdas with empty bodies in one singleton, so each reference gets the
 * same instance; they differ only in shape: RowScope receiver with an argument, argument only, or
 * no parameters.
 */
package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared empty composable slots used by the load state screens.
internal object LoadStateScreensSingletons {
  /**
   * Both the RowScope receiver and the argument go unused, so this emits nothing wherever it is
   * placed.
   */
  val `rowLambda$1`: @Composable (RowScope.(Any) -> Unit) = {
  }
  val `rowLambda$2`: @Composable (RowScope.(Any) -> Unit) = {
  }
  val `rowLambda$3`: @Composable (RowScope.(Any) -> Unit) = {
  }
  val `rowLambda$4`: @Composable (RowScope.(Any) -> Unit) = {
  }
  val `contentLambda$1`: @Composable ((Any) -> Unit) = {
  }
  val `composerLambda$1`: @Composable (() -> Unit) = {
  }
  val `contentLambda$2`: @Composable ((Any) -> Unit) = {
  }
  val `composerLambda$2`: @Composable (() -> Unit) = {
  }
  val `rowLambda$5`: @Composable (RowScope.(Any) -> Unit) = {
  }
  val `composerLambda$3`: @Composable (() -> Unit) = {
  }
  /**
   * Any argument, including null, is accepted and ignored.
   */
  val `contentLambda$3`: @Composable ((Any) -> Unit) = {
  }
}
