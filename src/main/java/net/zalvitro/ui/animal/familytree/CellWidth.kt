package net.zalvitro.ui.animal.familytree

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The width of one animal card in a tree of ancestors (the consanguinity path draws its cards at it). */
fun getCellWidth(): Dp = 260.dp
