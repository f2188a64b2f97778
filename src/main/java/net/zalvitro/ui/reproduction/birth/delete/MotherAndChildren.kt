/*
 * Pairs a mother with her list of children in one data value.
 */
package net.zalvitro.ui.reproduction.birth.delete

import net.zalvitro.models.Vaca

data class MotherAndChildren (val mother: Vaca, val children: List<Vaca>)
