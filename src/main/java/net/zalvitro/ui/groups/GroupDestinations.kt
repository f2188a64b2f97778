package net.zalvitro.ui.groups

import net.zalvitro.ui.routing.OtherModelDestinations

/**
 * The drawer's "groups" entry: the screen that groups the farm's other models (tags, farms, vets,
 * drugs, medicine providers, inseminator bulls).
 */
object GroupDestinations {
    val Home = OtherModelDestinations.Home
}
