/*
 * Abstract FormBase subtype that adds no members, only forwarding its coroutine scope.
 */
package net.zalvitro.ui.form

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.models.base.Identifiable

abstract class AnimalDetails<T : Identifiable, FORM>(viewScope: CoroutineScope) :
    FormBase<T, FORM>(viewScope)
