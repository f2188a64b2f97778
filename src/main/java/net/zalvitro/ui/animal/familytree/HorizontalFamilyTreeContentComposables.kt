package net.zalvitro.ui.animal.familytree

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppIcons

object HorizontalFamilyTreeContentComposables {
    val iconLambda: @Composable () -> Unit = @Composable {
        // A null contentDescription means accessibility services skip this icon.
        Icon(AppIcons.familyTreeIcon(), contentDescription = null)
    }

    /**
     * Interactive, yet every callback is a no-op.
     */
    val contentLambda: @Composable () -> Unit = @Composable {
        HorizontalFamilyTreeContent(
            node = sampleTree,
            isInteractive = true,
            depth = 4,
            onNodeTap = {},
            onNodeAction = { _, _ -> },
            onNodeLongPress = {},
        )
    }

    /**
     * Matches contentLambda's tree and depth but turns interactivity off, so the preview only
     * renders.
     */
    val previewLambda: @Composable () -> Unit = @Composable {
        HorizontalFamilyTreeContent(
            node = sampleTree,
            isInteractive = false,
            depth = 4,
            onNodeTap = {},
            onNodeAction = { _, _ -> },
            onNodeLongPress = {},
        )
    }
}
