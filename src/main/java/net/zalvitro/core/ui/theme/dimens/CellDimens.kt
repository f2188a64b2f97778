package net.zalvitro.core.ui.theme.dimens

import androidx.compose.ui.unit.dp

/** Size of one cell of a heat-map grid (the consanguinity watch): width, height and the icon drawn in it. */
val cellWidth = 48.dp
val cellHeight = 32.dp
val cellIconSize = 24.dp
