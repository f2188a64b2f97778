/*
 * Holds three stored composable lambdas: a family-tree icon with no content description, and two
 * HorizontalFamilyTreeContent renderings of a createSampleTree tree at maxDepth 4 whose callbacks
 * do nothing.
 */
package net.zalvitro.ui.animal.familytree

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppIcons

object HorizontalFamilyTreeContentComposables {
    val iconLambda: @Composable () -> Unit = @Composable {
        Icon(AppIcons.familyTreeIcon(), contentDescription = null)
    }

    /**
     * Passes isEditing = true, the only argument that differs from previewLambda.
     */
    val contentLambda: @Composable () -> Unit = @Composable {
        HorizontalFamilyTreeContent(
            root = createSampleTree(),
            isEditing = true,
            maxDepth = 4,
            onShowEntity = {},
            onAddParent = { _, _ -> },
            onIncreaseDepth = {},
        )
    }

    /**
     * Identical to contentLambda except isEditing = false.
     */
    val previewLambda: @Composable () -> Unit = @Composable {
        HorizontalFamilyTreeContent(
            root = createSampleTree(),
            isEditing = false,
            maxDepth = 4,
            onShowEntity = {},
            onAddParent = { _, _ -> },
            onIncreaseDepth = {},
        )
    }
}
