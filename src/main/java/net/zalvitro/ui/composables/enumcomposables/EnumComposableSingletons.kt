/*
 * Holds one RowScope composable lambda that shows the ConflictMessage string in AppText3 text,
 * resolved through Strings.forKey and stringResource.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppText3
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Strings
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

internal object EnumComposableSingletons {
    /**
     * Because it is a val in an object, it is created once, and every reader gets the same lambda
     * instance.
     */
    val singletonLambda =
        @Composable { _: RowScope ->
            AppText3.Text(
                text = stringResource(Strings.forKey(Res2.StringKeys.ConflictMessage)),
            )
        }
}
