/*
 * Renders an animal's ancestors as an indented, scrollable list in which each row is an animal or,
 * while editing, a placeholder for adding a missing father or mother. buildRows walks the tree
 * depth-first into flat TreeItem rows. Each row carries its depth, whether it is the last sibling,
 * and a per-level mask of pending siblings. VerticalFamilyTreeContent remembers that list and
 * emits one TreeRow per item. TreeRow indents through TreeConnector, whose Canvas calls
 * drawConnectorLines to join rows into tree lines, then shows either the animal card or the
 * add-parent placeholder, passing taps up through the three callbacks.
 */
package net.zalvitro.ui.animal.familytree

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res
import net.zalvitro.resources.father
import net.zalvitro.resources.mother
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.animal2.formatDate
import org.jetbrains.compose.resources.stringResource

@Composable
fun VerticalFamilyTreeContent(
    root: AnimalTreeNode,
    isEditing: Boolean,
    maxDepth: Int,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childRemoteId: String, slot: Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The flat row list is rebuilt only when root (compared by equality), isEditing or maxDepth
    // changes, so the recursive walk does not rerun on every recomposition.
    val rows = remember(root, isEditing, maxDepth) { buildRows(root, isEditing, maxDepth) }

    // The whole list scrolls as one Column rather than a lazy list, so every row is composed at
    // once.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        for (row in rows) {
            TreeRow(
                item = row,
                onShowEntity = onShowEntity,
                onAddParent = onAddParent,
                onIncreaseDepth = onIncreaseDepth,
            )
        }
    }
}

@Composable
private fun TreeRow(
    item: TreeItem,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childRemoteId: String, slot: Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
) {
    // One translucent colour is shared by the connector lines and the card outlines.
    val connectorColor = AppTheme.colors.border.copy(alpha = 0.3f)

    Row(
        // IntrinsicSize.Max lets the connector's fillMaxHeight span the full row height
        modifier = Modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The root at depth 0 gets no connector, so its card starts at the left edge.
        if (item.depth > 0) {
            TreeConnector(
                depth = item.depth,
                isLast = item.isLast,
                continuationMask = item.continuationMask,
                lineColor = connectorColor,
            )
        }

        when {
            item.node != null -> {
                val entity = item.node.entity
                // The root row (depth 0) is not clickable
                val showClick = if (item.depth > 0) ({ onShowEntity(entity) }) else null
                ListItemCard(
                    icon = entity.icon(),
                    onClick = showClick,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 2.dp)
                        .border(1.dp, connectorColor, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp)),
                ) {
                    Column {
                        // The label line is skipped when its text is empty instead of leaving a
                        // blank line.
                        entity.label().takeIf { it.isNotEmpty() }?.let { AppText3(it.text) }
                        // Second line: optional group + date (pushed to the far end)
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The group takes the remaining width; without a group a spacer does
                            entity.group()?.let { AppText3(it.asString(), Modifier.weight(1f)) }
                                ?: Spacer(Modifier.weight(1f))

                            entity.date()?.let { AppText3(formatDate(it)) }
                        }
                    }
                }
            }

            // Placeholder row for a missing parent: the whole row takes the tap and reports the
            // child's remote id and the slot; buildRows always sets a slot for placeholders, so
            // the FEMALE fallback only covers a null that the shown code does not produce.
            item.childId != null -> Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 2.dp)
                    .clickable { onAddParent(item.childId, item.parentSlotGender ?: Gender.FEMALE) }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The inner card gets onClick = null, leaving the tap to the surrounding Row's
                // clickable; its text reads father for the MALE slot and mother otherwise.
                ListItemCard(icon = AppIcons.addParent, onClick = null) {
                    AppText3(
                        stringResource(
                            if (item.parentSlotGender == Gender.MALE) Res.string.father else Res.string.mother,
                        ),
                    )
                }
            }
        }

        // Offer to increase the depth when this entity has ancestors beyond maxDepth
        if (item.hasHiddenAncestors) {
            // Tapping only asks the caller for a deeper tree; nothing here changes maxDepth.
            ActionButton(
                icon = AppIcons.increaseDepth,
                onClick = onIncreaseDepth,
            )
        }
    }
}

@Composable
private fun TreeConnector(
    depth: Int,
    isLast: Boolean,
    continuationMask: List<Boolean>,
    lineColor: Color,
) {
    // Each ancestor level takes one 24 dp column, so a depth-3 row is indented by 72 dp.
    val colW = 24.dp
    Canvas(
        modifier = Modifier
            .width(colW * depth)
            // Stretch to the row height so every level's line connects across rows
            .fillMaxHeight(),
    ) {
        drawConnectorLines(
            colW = colW,
            depth = depth,
            continuationMask = continuationMask,
            color = lineColor,
            isLast = isLast,
        )
    }
}

// ── Layout data ──────────────────────────────────────────────────────────────

private data class TreeItem(
    val node: AnimalTreeNode?,
    val childId: String?,
    val depth: Int,
    val isLast: Boolean,
    val continuationMask: List<Boolean>,
    val parentSlotGender: Gender?,
    // Entity with ancestors beyond maxDepth that aren't rendered
    val hasHiddenAncestors: Boolean,
)

/**
 * Flattens the tree into rows in display order: a node, then its father's subtree, then its
 * mother's. With maxDepth 2, the root is at depth 0, parents at 1 and grandparents at 2;
 * great-grandparents are not emitted, and instead any grandparent that has a parent is flagged
 * with hasHiddenAncestors.
 */
private fun buildRows(root: AnimalTreeNode, isEditing: Boolean, maxDepth: Int = Int.MAX_VALUE): List<TreeItem> {
    val rows = mutableListOf<TreeItem>()

    // Adds the node's row, then its father's and mother's subtrees depth-first.
    // Missing parents only get a row (to add them) while editing.
    fun collectRows(
        node: AnimalTreeNode?,
        childRemoteId: String?,
        depth: Int,
        isLast: Boolean,
        continuationMask: List<Boolean>,
        parentSlotGender: Gender? = null,
    ) {
        // Outside editing, a missing parent produces no row at all.
        if (node == null && !isEditing) return
        // Only a real node at or past the depth limit that has a father or mother is flagged;
        // nodes above the limit show their parents as rows instead.
        val hasHiddenAncestors = node != null && depth >= maxDepth && (node.father != null || node.mother != null)
        rows.add(
            TreeItem(
                node,
                childRemoteId,
                depth,
                isLast,
                continuationMask,
                parentSlotGender.takeIf { node == null },
                hasHiddenAncestors,
            ),
        )

        // Recursion stops at maxDepth, which is what keeps the flagged ancestors out of the list.
        if (node != null && depth < maxDepth) {
            // Only local sources carry a remote id; it becomes the child id of this node's parent
            // rows and is null for any other source.
            val nodeRemoteId = (node.entity as? AnimalSource.LocalSource)?.remoteId
            // The mother slot appears when she exists, or when editing can add her to a node with
            // a remote id; the father is always visited and filtered inside collectRows.
            val showMother = node.mother != null || (isEditing && nodeRemoteId != null)
            // Father is never the last sibling when mother is shown
            collectRows(
                node.father, nodeRemoteId, depth + 1, !showMother,
                continuationMask + !isLast, Gender.MALE,
            )
            if (showMother) {
                collectRows(
                    node.mother, nodeRemoteId, depth + 1, true,
                    continuationMask + !isLast, Gender.FEMALE,
                )
            }
        }
    }
    /**
     * The root starts at depth 0 as a last sibling with an empty mask, so its parents get the mask
     * [false] and no line is ever drawn for the root's level.
     */
    collectRows(root, null, 0, true, emptyList(), null)
    return rows
}

// ── Drawing ──────────────────────────────────────────────────────────────────

// Draws the connector columns (colW wide each, full row height): continuation lines for
// ancestor levels with siblings still pending, the vertical for the node's own level,
// and an L corner at mid-height to the right edge.
private fun DrawScope.drawConnectorLines(
    colW: Dp,
    depth: Int,
    continuationMask: List<Boolean>,
    color: Color,
    isLast: Boolean,
) {
    val colPx = colW.toPx()
    val stroke = 1.5.dp.toPx()
    val mid = size.height / 2f

    // Continuation columns for ancestor levels with pending siblings
    for (d in 0 until depth - 1) {
        // mask[d + 1] says whether the ancestor at depth d + 1 still has a sibling below, so its
        // line belongs in column d. For example, a grandparent under a father whose mother is
        // shown has depth 2 and mask [false, true], so column 0 gets a full-height line at x = 12
        // dp.
        if (continuationMask.size > d + 1 && continuationMask[d + 1]) {
            val x = colPx * (d + 0.5f)
            drawLine(color, Offset(x, 0f), Offset(x, size.height), strokeWidth = stroke)
        }
    }

    // Column for the node's own level
    val nodeX = colPx * (depth - 1 + 0.5f)
    // The upper half always joins this row to the row above; nodeX is the centre of the last
    // column, e.g. 36 dp at depth 2.
    drawLine(color, Offset(nodeX, 0f), Offset(nodeX, mid), strokeWidth = stroke)
    if (!isLast) {
        // The lower half continues only when a later sibling follows at the same level, as for a
        // father whose mother row comes next.
        drawLine(color, Offset(nodeX, mid), Offset(nodeX, size.height), strokeWidth = stroke)
    }
    // The horizontal arm runs from the vertical to the right edge of the canvas, where the card
    // begins.
    drawLine(
        color,
        Offset(nodeX, mid),
        Offset(colPx * depth, mid),
        strokeWidth = stroke,
    )
}
