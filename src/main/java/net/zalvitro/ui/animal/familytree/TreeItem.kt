package net.zalvitro.ui.animal.familytree

import net.zalvitro.models.enums.Gender

/**
 * A flat representation of a tree node ready for rendering.
 *
 * @param node             The domain node to render, or `null` for a placeholder slot.
 * @param childId          ID of the child this node is a parent of.
 * @param depth            Generation depth.
 * @param isLast           Whether this is the last sibling in its group.
 * @param continuationMask Per-level continuation flags for the tree lines.
 * @param parentSlotGender Gender of the placeholder slot, or `null` for real nodes.
 * @param hasHiddenAncestors `true` when this node has parents but the depth limit doesn't show them.
 */
private data class TreeItem(
    val node: AnimalTreeNode?,
    val childId: String?,
    val depth: Int,
    val isLast: Boolean,
    val continuationMask: List<Boolean>,
    val parentSlotGender: Gender? = null,
    val hasHiddenAncestors: Boolean = false,
)
