package net.zalvitro.ui.base

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.IconRef

/** This vector as the icon reference the design system's buttons take. */
fun ImageVector.toIconSource(): IconRef = IconRef(this)
