/*
 * Declares a chainable setter that hands a parameter to an action.
 */
package net.zalvitro.usecase

interface ParamSetter<T, P> {
    fun withParam(param: P): ParamSetter<T, P>?
}
