/*
 * Holds form data and an updater; lensState yields one field's value and setter.
 */
package app.form

import arrow.optics.PLens

data class FormDataState<T>(
    val formData: T,
    val updater: ((T) -> T) -> Unit
) {
    fun <VALUE: Any?> lensState(lens: PLens<T, T, VALUE, VALUE>): Pair<VALUE, (VALUE) -> Unit> {
        return Pair(
            lens.get(formData),
            { value: VALUE ->
                this.updater.invoke {
                    // Applies to the data the updater supplies, not the captured formData.
                    lens.set(it, value)
                }
            }
        )
    }
}
