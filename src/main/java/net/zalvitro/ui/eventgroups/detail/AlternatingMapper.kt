package net.zalvitro.ui.eventgroups.detail

// Even positions map the list element at position / 2 through function; odd positions yield the position itself.
class AlternatingMapper<T>(private val function: (T) -> Any?, private val list: List<T>): ((Int) -> Any?)
{
    override operator fun invoke(index: Int): Any? = when {
        // Index 4 maps list[2], index 3 yields 3; even index from 2 * list.size upward throws.
        index % 2 == 0 -> function(list[index/2])
        else           -> index
    }

}
