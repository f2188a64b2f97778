/*
 * Holds a select input's filter text, candidates, chosen value and option count, with callbacks
 * for filter changes and creation.
 */
package net.zalvitro.ui.farmsettings

data class SelectInputState<T>(
    val filter: String = "",
    val modelList: List<T> = emptyList(),
    val value: T? = null,
    val countOptions: Int = 0,
    val onFilterChanged: (String) -> Unit = {},
    val onCreate: () -> Unit = {}
) {
    val hasNoOptions: Boolean
        get() = countOptions == 0
    // With countOptions at 1, both this and hasNoOptions are false.
    val hasMultipleOptions: Boolean
        get() = countOptions > 1
}
