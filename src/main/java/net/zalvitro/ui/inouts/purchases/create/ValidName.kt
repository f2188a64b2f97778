package net.zalvitro.ui.inouts.purchases.create

/** A name that has been checked to be non-blank. */
typealias ValidName = String
