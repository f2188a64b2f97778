package net.zalvitro.ui.animal.familytree

/**
 * A node in the pedigree tree. Each node wraps an [AnimalSource]
 * along with references to its resolved parents.
 */
data class AnimalTreeNode(
    val entity: AnimalSource,
    val mother: AnimalTreeNode?,
    val father: AnimalTreeNode?
)
