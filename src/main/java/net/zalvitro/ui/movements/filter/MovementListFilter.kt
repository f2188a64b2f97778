/*
 * Immutable movement-list filter whose status defaults to null when none is given.
 */
package net.zalvitro.ui.movements.filter

data class MovementListFilter(val status : MovementFilterStatus? = null)
