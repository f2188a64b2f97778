/*
 * Holds two reusable composable lambdas: one renders a TaskShowState through TaskShowContent
 * inside a column, the other shows the conflict message string inside a row.
 */
package net.zalvitro.ui.tasks.taskview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import org.jetbrains.compose.resources.stringResource

object TaskViewComposables {

    val stateLambda: @Composable ColumnScope.(TaskShowState) -> Unit = { TaskShowContent(taskState = it) }
    val rowLambda: @Composable RowScope.() -> Unit = { Text(stringResource(Res2.String.ConflictMessage)) }
}
