/*
 * Holds the filter in a MutableStateFlow and republishes each value as a state that pairs it with
 * an updater writing back to that same flow.
 */
package net.zalvitro.ui.movements.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MovementListFilterStore(initialStatus: MovementFilterStatus? = null) {


    private val mutableState = MutableStateFlow(MovementListFilter(initialStatus))

    val state: Flow<MovementListFilterState> =
        object : Flow<MovementListFilterState> {

            override suspend fun collect(collector: FlowCollector<MovementListFilterState>) {

                mutableState.collect { filter ->

                    collector.emit(MovementListFilterState(filter,
                        mutableState::update
                    ))
                }
            }
        }
}
