package net.zalvitro.ui.tasks.fixgtrdiffs

class InterleavedListMapper <T>(private val function: (T) -> Any?, private val list: List<T>) : (Int) -> Any? {
    // Odd positions yield their own index; even positions map the list item at i / 2.
    fun mapItem(i: Int): Any? {
        // An even i needs i / 2 < list.size, so i = 4 maps list[2].
        return when {
            i % 2 != 0 -> i
            else -> function(list[i / 2])
        }
    }

    override fun invoke(i: Int): Any? {
        return mapItem(i)
    }
}
