/*
 * Supplies one ready-made composable lambda for a lazy list item that shows the OK icon above the
 * all-done message. The private constructor means the companion's instance is the only object, so
 * every caller gets the same lambda.
 */
package net.zalvitro.ui.tasks.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.resources.Res
import net.zalvitro.resources.tasks_all_done
import net.zalvitro.ui.tasks.authdatum.configure.BigOkIcon
import org.jetbrains.compose.resources.stringResource

class TodoTaskListLambdas private constructor() {
    /**
     * Stored as a val, so the lazy list receives the same lambda reference each time it reads this
     * property.
     */
    val todoTaskListLambda: @Composable LazyItemScope.() -> Unit = { TodoTaskListContent() }

    // List item with the OK icon centered above a message.
    @Composable
    private fun LazyItemScope.TodoTaskListContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BigOkIcon()
            AppText3(text = stringResource(Res.string.tasks_all_done))
        }
    }

    companion object {

        val instance: TodoTaskListLambdas = TodoTaskListLambdas()
    }
}
