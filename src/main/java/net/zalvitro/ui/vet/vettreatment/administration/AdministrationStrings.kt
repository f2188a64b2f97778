/*
 * Maps each Administration route to the Compose string resource that names it in the UI.
 */
package net.zalvitro.ui.vet.vettreatment.administration

import net.zalvitro.models.enums.Administration
import net.zalvitro.resources.Res
import net.zalvitro.resources.administration_im
import net.zalvitro.resources.administration_iv
import org.jetbrains.compose.resources.StringResource

/**
 * The when has no else branch, so adding an Administration constant stops compiling until it gets
 * a string here.
 */
fun Administration.toUiStringResource(): StringResource = when (this) {
    Administration.IV -> Res.string.administration_iv
    Administration.IM -> Res.string.administration_im
}

/** The administration route's name. */
fun administrationResource(administration: Administration): StringResource = administration.toUiStringResource()
