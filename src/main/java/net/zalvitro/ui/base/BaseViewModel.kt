/*
 * Supplies viewModelScope, which is cancelled when the ViewModel is cleared, as the scope.
 */
package net.zalvitro.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

open class BaseViewModel : ViewModel(), ScopedViewModel {
    override val scope get() = viewModelScope
}
