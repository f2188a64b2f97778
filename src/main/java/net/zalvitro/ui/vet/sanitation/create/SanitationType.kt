package net.zalvitro.ui.vet.sanitation.create

/**
 * Declared val, not const, so it cannot be used as an annotation argument.
 */
public val sanitationType: String = "sanitation"
