package net.zalvitro.ui.vet.vettreatment.create

/**
 * The same string has to be used when registering and navigating to this destination.
 */
val route = "vet_treatment"
