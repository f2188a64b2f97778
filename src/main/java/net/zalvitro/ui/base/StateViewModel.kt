/*
 * Base ViewModel that publishes its state through a StateFlow held by subclasses.
 */
package net.zalvitro.ui.base

abstract class StateViewModel<T> : BaseViewModel(), StateFlowProvider<T>
