/*
 * Draws an animal's pedigree as a tree that grows to the right, with the animal on the left and
 * each parent pair stacked in a column beside its child. HorizontalFamilyTreeContent caps the
 * number of levels using treeDepth and maxDepth. AnimalNodeComposable then recurses through
 * AnimalSubTreeLayout, drawing one cell per level with HorizontalTreeCell and a connector Canvas
 * sized to match the subtree. Each level doubles the column height, so missing ancestors still
 * take up empty or add cells and each child stays centred between its parents. Callbacks pass down
 * unchanged: animal taps go to onShowEntity, add cards to onAddParent, and the button at the last
 * shown level to onIncreaseDepth.
 */
package net.zalvitro.ui.animal.familytree

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import net.zalvitro.design.components.PreviewTheme
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.IconCard
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_father
import net.zalvitro.resources.add_mother
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * maxDepth is only read here. onIncreaseDepth is handed down to the button shown at the deepest
 * drawn level.
 */
@Composable
internal fun HorizontalFamilyTreeContent(
    root: AnimalTreeNode,
    isEditing: Boolean,
    maxDepth: Int,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childId: String, parentGender: Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Levels to draw are the real tree height, counting empty slots as a level while editing,
    // capped at maxDepth + 1 (the root plus maxDepth ancestor levels). For the sample tree with
    // maxDepth 3, editing gives min(4, 4) = 4 and viewing gives min(3, 4) = 3.
    val effectiveDepth = remember(root, isEditing, maxDepth) {
        min(treeDepth(root, isEditing), maxDepth + 1)
    }

    // Both scroll directions are needed because the tree widens by one cell plus connector per
    // level and doubles in height per level.
    Row(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The root has no child, so parentId and gender are null and it can never become an add
        // card.
        AnimalNodeComposable(
            node = root,
            depth = effectiveDepth,
            isEditing = isEditing,
            onShowEntity = onShowEntity,
            onAddParent = onAddParent,
            onIncreaseDepth = onIncreaseDepth,
            parentId = null,
            gender = null,
        )
    }
}

/**
 * Renderiza un subtree genérico (cell + recursión de ancestros).
 * Se usa para padre y madre en el nivel de recursión.
 */
@Composable
private fun AnimalSubTreeLayout(
    node: AnimalTreeNode?,
    depth: Int,
    isEditing: Boolean,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childId: String, parentGender: Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
    parentId: String?,
    gender: Gender?,
) {
    // The Row keeps cell, connector and ancestor column side by side while this subtree sits
    // inside its child's Column.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimalNodeComposable(node, depth, isEditing, onShowEntity, onAddParent, onIncreaseDepth, parentId, gender)
    }
}

/**
 * Composable unificado para nodos del árbol.
 * Dibuja la celda y los ancestros si existen, o la celda vacía si no.
 */
@Composable
private fun AnimalNodeComposable(
    node: AnimalTreeNode?,
    depth: Int,
    isEditing: Boolean,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childId: String, parentGender: Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
    parentId: String?,
    gender: Gender?,
) {
    val strokeColor = AppTheme.colors.outline.copy(alpha = 0.3f)

    HorizontalTreeCell(
        node = node,
        isEditing = isEditing,
        onShowEntity = onShowEntity,
        onAddParent = onAddParent,
        parentId = parentId,
        gender = gender,
    )

    // At the last drawn level, a node that still has a real parent gets a short stub and a button
    // that asks for one more level through onIncreaseDepth.
    if (depth == 1 && node != null && (node.father != null || node.mother != null)) {
        Canvas(Modifier.size(connectorWidth, cellHeight)) {
            drawLine(
                strokeColor,
                Offset(0f, size.height / 2f),
                Offset(size.width, size.height / 2f),
                1.5.dp.toPx(),
            )
        }
        IconButton(
            onClick = onIncreaseDepth,
            modifier = Modifier.size(cellHeight),
        ) {
            Icon(AppIcons.add, contentDescription = null)
        }
    }

    // Deeper levels draw connectors and recurse even when node is null, so empty branches keep the
    // same height as filled ones and cousins stay aligned.
    if (depth > 1) {
        // Each parent subtree of depth d - 1 is 2^(d-2) = c cells tall, so the ancestor column is
        // 2c cells. Example: depth 3 gives c = 2, a 4-cell column with the father half above the
        // mother half.
        val c = (1 shl (depth - 2)).toFloat()
        val hasRealFather = node?.father != null
        val hasRealMother = node?.mother != null
        // Empty parent slots get a line only for local animals while editing. Remote animals
        // connect only to the parents they actually have.
        val canLocalEdit = isEditing && node?.entity is AnimalSource.LocalSource
        val showLeft = hasRealFather || canLocalEdit
        val showRight = hasRealMother || canLocalEdit

        // The Canvas is as tall as the ancestor column so that its Y coordinates line up with the
        // parents' cells.
        Canvas(Modifier.size(connectorWidth, cellHeight * (2 * c))) {
            if (node != null) {
                val strokeWidth = 1.5.dp.toPx()
                val dashEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()))
                val centerY = size.height / 2f
                val centerX = size.width / 2f
                // fatherY and motherY are the centres of the upper and lower halves, where the
                // parents' cells sit. With c = 2 and 60 dp cells they are 60 dp and 180 dp, around
                // a centre of 120 dp.
                val fatherY = c / 2f * cellHeight.toPx()
                val motherY = 3f * c / 2f * cellHeight.toPx()
                // With no parent and nothing to add, no connector is drawn at all.
                if (!showLeft && !showRight) return@Canvas

                // A horizontal stub runs from the child's cell to the middle. The vertical spine
                // then joins whichever parent rows are shown, or runs only half way when one side
                // is shown.
                drawLine(strokeColor, Offset(0f, centerY), Offset(centerX, centerY), strokeWidth)
                if (showLeft && showRight) {
                    drawLine(strokeColor, Offset(centerX, fatherY), Offset(centerX, motherY), strokeWidth)
                } else if (showLeft) {
                    drawLine(strokeColor, Offset(centerX, centerY), Offset(centerX, fatherY), strokeWidth)
                } else if (showRight) {
                    drawLine(strokeColor, Offset(centerX, centerY), Offset(centerX, motherY), strokeWidth)
                }
                // Línea punteada hacia un progenitor que todavía no existe
                if (showLeft) {
                    drawLine(
                        strokeColor,
                        Offset(centerX, fatherY),
                        Offset(size.width, fatherY),
                        strokeWidth,
                        pathEffect = if (hasRealFather) null else dashEffect,
                    )
                }
                if (showRight) {
                    drawLine(
                        strokeColor,
                        Offset(centerX, motherY),
                        Offset(size.width, motherY),
                        strokeWidth,
                        pathEffect = if (hasRealMother) null else dashEffect,
                    )
                }
            }
        }

        // The father goes in the upper half and the mother in the lower half, matching fatherY and
        // motherY. The child's label becomes parentId only for local animals, so slots under
        // remote or null nodes get null and render as empty boxes.
        Column {
            AnimalSubTreeLayout(node?.father, depth - 1, isEditing, onShowEntity, onAddParent, onIncreaseDepth, (node?.entity as? AnimalSource.LocalSource)?.label, Gender.MALE)
            AnimalSubTreeLayout(node?.mother, depth - 1, isEditing, onShowEntity, onAddParent, onIncreaseDepth, (node?.entity as? AnimalSource.LocalSource)?.label, Gender.FEMALE)
        }
    }
}

/**
 * A cell has three states: a tappable card for a known animal, a dashed add card for a missing
 * parent of an editable local animal, or an empty box of the same size that keeps the layout
 * aligned.
 */
@Composable
private fun HorizontalTreeCell(
    node: AnimalTreeNode?,
    isEditing: Boolean,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (childId: String, parentGender: Gender) -> Unit,
    parentId: String?,
    gender: Gender?,
) {
    val strokeColor = AppTheme.colors.outline.copy(alpha = 0.3f)

    if (node != null) {
        val entity = node.entity
        // Tapping anywhere on the card passes this node's entity to onShowEntity.
        IconCard(
            iconFor(entity),
            { onShowEntity(entity) },
            Dimens.cardElevation,
            modifier = Modifier
                .height(cellHeight)
                .width(cellWidth)
                .padding(4.dp)
                .border(1.dp, strokeColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
        ) {
            Column(Modifier.fillMaxWidth()) {
                val title = titleFor(entity)
                // An empty title is skipped, leaving only the category row.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                Row(Modifier.fillMaxWidth()) {
                    // Without a category, a weighted Spacer still pushes the birth date to the
                    // right edge.
                    categoryFor(entity)?.let { category ->
                        Text(
                            text = categoryLabel(category),
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } ?: Spacer(Modifier.weight(1f))
                    birthDateFor(entity)?.let { date ->
                        Text(
                            text = formatDate(date),
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    } else if (parentId != null && isEditing) {
        // gender falls back to FEMALE when null. Only the root has a null gender, and it never
        // reaches this branch because its parentId is null.
        IconCard(
            AppIcons.add,
            { onAddParent(parentId, gender ?: Gender.FEMALE) },
            modifier = Modifier
                .height(cellHeight)
                .width(cellWidth)
                .padding(4.dp)
                .drawBehind {
                    // A dashed outline needs a Stroke with a path effect, so it is drawn behind
                    // the card with the same 8 dp radius as the solid border of real cards.
                    val stroke = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())),
                    )
                    val radius = 8.dp.toPx()
                    drawRoundRect(
                        color = strokeColor,
                        cornerRadius = CornerRadius(radius, radius),
                        style = stroke,
                    )
                },
        ) {
            // The label picks the father or mother wording from the slot's gender.
            AppText3(
                stringResource(if (gender == Gender.MALE) Res.string.add_father else Res.string.add_mother),
            )
        }
    } else {
        Box(Modifier.width(cellWidth).height(cellHeight))
    }
}

/**
 * The connector Canvas heights above assume every cell, card or empty box, is exactly cellHeight
 * tall.
 */
private val cellHeight = 60.dp
val cellWidth = 260.dp
private val connectorWidth = 32.dp

/**
 * Profundidad total del árbol.
 * Retorna 0 si no hay nodo real y NO hay slots vacíos. La raíz (depth=0) contribuye 1 por sí misma.
 */
private fun treeDepth(node: AnimalTreeNode?, hasRoot: Boolean): Int {
    // hasRoot receives isEditing. While editing, an empty slot counts as one level because it
    // still shows an add card or box. Example: a node with no parents is depth 1 when viewing and
    // 2 when editing.
    if (node == null) return if (hasRoot) 1 else 0
    return 1 + max(treeDepth(node.father, hasRoot), treeDepth(node.mother, hasRoot))
}

/**
 * This editing preview shows no add slots under the remote root, while the local ancestors without
 * parents get dashed add cards.
 */
@Preview(widthDp = 1000, heightDp = 1000)
@Composable
private fun HorizontalFamilyTreeContentPreview() {
    PreviewTheme {
        HorizontalFamilyTreeContent(
            root = createSampleTree(),
            isEditing = true,
            maxDepth = 3,
            onShowEntity = {},
            onAddParent = { _, _ -> },
            onIncreaseDepth = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * The sample pedigree has a remote root whose mother has both parents and whose father is the same
 * grandfather node. It is three levels deep when viewed and four with add slots.
 */
internal fun createSampleTree(): AnimalTreeNode {
    val grandmother = AnimalTreeNode(
        entity = AnimalSource.LocalSource(
            SampleData.sampleVacaOne.copy(id = "grandmother", poultryNumber = "11", code = "ES00000001"),
            SampleData.sampleRace,
        ),
        mother = null,
        father = null,
    )
    val grandfather = AnimalTreeNode(
        entity = AnimalSource.LocalSource(
            SampleData.sampleVacaTwo.copy(id = "grandfather", poultryNumber = "12", code = "ES00000002"),
            SampleData.sampleRace,
        ),
        mother = null,
        father = null,
    )
    val mother = AnimalTreeNode(
        entity = AnimalSource.LocalSource(
            SampleData.sampleVacaThree.copy(id = "mother", poultryNumber = "21", code = "ES00000003"),
            SampleData.sampleRace,
        ),
        mother = grandmother,
        father = grandfather,
    )
    return AnimalTreeNode(
        entity = AnimalSource.RemoteSource(
            AssociationPortalRpcService.AnimalRpc(
                "renite",
                "ESs12345678",
                "name",
                null,
                Gender.FEMALE,
                AssociationPortalRpcService.ConsolidatedFarmRpc("id", "code", null, null),
                Species.Vacuno,
                ValidationStatus.Valid,
                null,
            ),
        ),
        mother = mother,
        father = grandfather,
    )
}

/**
 * The same tree read-only shows no add cards, and its three levels fit within maxDepth + 1.
 */
@Preview(widthDp = 1000, heightDp = 1000)
@Composable
private fun HorizontalFamilyTreeContentNoEditPreview() {
    PreviewTheme {
        HorizontalFamilyTreeContent(
            root = createSampleTree(),
            isEditing = false,
            maxDepth = 3,
            onShowEntity = {},
            onAddParent = { _, _ -> },
            onIncreaseDepth = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}

// What a cell shows of its animal: the icon, the name, the group (race or validation) and the birth date.
private fun iconFor(entity: AnimalSource) = entity.icon()

private fun titleFor(entity: AnimalSource) = entity.label()

private fun categoryFor(entity: AnimalSource) = entity.group()

@Composable
private fun categoryLabel(category: UiText) = category.asString()

private fun birthDateFor(entity: AnimalSource) = entity.date()
