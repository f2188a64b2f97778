/*
 * Holds two shared composable lambdas for the leading and trailing icons of select inputs. Each
 * draws an Icon from AppIcons. The object creates them once, so callers can pass the same
 * instances as icon slots.
 */
package net.zalvitro.ui.composables.modelcomposables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppIcons

object SelectModelInputIcons {
    val startIconLambda: (@Composable () -> Unit) =  @Composable { StartIconContent() }
    val endIconLambda: (@Composable () -> Unit)=  @Composable { EndIconContent() }

    @Composable
    private fun StartIconContent() {
        Icon(
            imageVector = AppIcons.inputStartIcon(),
            contentDescription = ""
        )
    }

    @Composable
    private fun EndIconContent() {
        Icon(
            imageVector = AppIcons.inputEndIcon(),
            contentDescription = ""
        )
    }


}
