/*
 * Exposes two composable lambdas that hand off to composables in this object: one fills a lazy
 * list item with padded error text, the other shows the full tutorial path screen built from
 * sample data.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.error
import net.zalvitro.ui.SampleData
import org.jetbrains.compose.resources.stringResource

internal object TutorialPathComposables {

    val tutorialPathItemLambda: @Composable LazyItemScope.() -> Unit = {
        PathItem()
    }

    val tutorialPathLambda: @Composable (() -> Unit) = {
        PathContent()
    }
    /* ---------- Lazy item ---------- */

    @Composable
    fun LazyItemScope.PathItem() {
        // Always shows the error string; the item takes no input to vary it.
        AppText3(
            text = stringResource(Res.string.error),
            modifier = Modifier.padding(Dimens.contentPadding())
        )
    }

    /* ---------- Full screen ---------- */

    @Composable
    fun PathContent() {
        // Content state comes from SampleData.SAMPLE, so this screen shows fixed sample content,
        // not live data.
        TutorialPathScreenContent(
            createContentState(SampleData.SAMPLE)
        )
    }
}
