package app.form

import androidx.compose.runtime.Composable
import arrow.optics.PLens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Emits a FormDataState for every value of this MutableStateFlow.
 * Updates made through that state are applied back to this flow.
 */
fun <T> MutableStateFlow<T>.stateRefFlow(): Flow<FormDataState<T>> =
  map { FormDataState(it, this::update) }

/**
 * Updates the value of this flow, assuming it is not null at the time of the update.
 */
fun <T> MutableStateFlow<T?>.updateNotNull(function: (T) -> T) =
  update { function(it!!) }

/**
 * Emits a FormDataState for every non-null value of this MutableStateFlow<T?>.
 * Updates made through that state are applied back to this flow.
 */
fun <T : Any> MutableStateFlow<T?>.nonNullStateRefFlow(): Flow<FormDataState<T>> =
  filterNotNull().map { FormDataState(it, this::updateNotNull) }

/**
 * Renders one field of this form state through a composable, using lens to narrow T to a single
 * VALUE.
 */
@Composable
fun <T, VALUE> FormDataState<T>.fieldFor(
  lens: PLens<T, T, VALUE, VALUE>,
  field: @Composable (VALUE, (VALUE) -> Unit) -> Unit
) {
  // Destructured by position: first the VALUE that lens focuses on, then the function that writes
  // a new VALUE, which field receives in that order.
  val (value, update) = lensState(lens)
  field(value, update)
}

/**
 * Wraps the current value of this flow in a FormDataState whose updates are applied back to this flow.
 */
fun <T> MutableStateFlow<T>.toStateRef(): FormDataState<T> =
  FormDataState(value, this::update)
