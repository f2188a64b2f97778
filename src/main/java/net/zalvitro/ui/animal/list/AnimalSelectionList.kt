package net.zalvitro.ui.animal.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import net.zalvitro.models.Vaca
import net.zalvitro.ui.movements.applymovement.asherdmovement.HerdSelectionComposables

/** A selection of animal records (a movement's animals going to a herd): the picked and the other animals. */
@Composable
fun AnimalSelectionList(state: AnimalSelectionListStateImpl<Vaca>, padding: PaddingValues = PaddingValues()) =
    HerdSelectionComposables.paddingComposable(padding, state)
