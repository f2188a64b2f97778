/*
 * Holds reusable composable lambdas for a tutorial videos screen: three header items and four
 * previews. The header lambdas use a LazyItemScope receiver, so they can only be called from a
 * lazy list's item content. Each one renders a single localized string through AppText with the
 * shared content padding, so they differ only in the string key. Each preview lambda calls
 * showTutorialVideosContent with a state from createViewState seeded with SampleData.SAMPLE. Apart
 * from that seed, one uses only defaults, one sets a Portuguese language with two videos and no
 * paths, and two set a search query.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppText
import net.zalvitro.resources.Res2
import net.zalvitro.resources.listTitleText
import net.zalvitro.resources.secondHeaderText
import net.zalvitro.resources.thirdHeaderText
import net.zalvitro.ui.SampleData
import org.jetbrains.compose.resources.stringResource

object TutorialVideosComposables {

    val titleItemLambda: @Composable LazyItemScope.() -> Unit = {
        AppText(
            text = stringResource(Res2.StringKeys.listTitleText),
            modifier = Modifier.padding(Dimens.contentPadding),
        )
    }

    val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        AppText(
            text = stringResource(Res2.StringKeys.secondHeaderText),
            modifier = Modifier.padding(Dimens.contentPadding),
        )
    }

    val thirdItemLambda: @Composable LazyItemScope.() -> Unit = {
        AppText(
            text = stringResource(Res2.StringKeys.thirdHeaderText),
            modifier = Modifier.padding(Dimens.contentPadding),
        )
    }

    /**
     * Only sampleData is given, so the state's other fields come from createViewState's defaults.
     */
    val previewEmptyLambda: @Composable () -> Unit = {
        showTutorialVideosContent(
            createViewState(
                sampleData = SampleData.SAMPLE,
            ),
        )
    }

    /**
     * paths is set to an empty list while two videos are supplied, so this preview shows videos
     * without any tutorial paths.
     */
    val previewVideosLambda: @Composable () -> Unit = {
        showTutorialVideosContent(
            createViewState(
                sampleData = SampleData.SAMPLE,
                appLanguage = "pt",
                videos = listOf(
                    newUserDemoVideo,
                    tagsVideoEn,
                ),
                paths = emptyList(),
            ),
        )
    }

    val previewLabelLambda: @Composable () -> Unit = {
        showTutorialVideosContent(
            createViewState(
                sampleData = SampleData.SAMPLE,
                query = "trec una etiqueta",
            ),
        )
    }

    /**
     * This differs from previewLabelLambda only in its query string.
     */
    val previewSampleLambda: @Composable () -> Unit = {
        showTutorialVideosContent(
            createViewState(
                sampleData = SampleData.SAMPLE,
                query = "sdds",
            ),
        )
    }
}
