/*
 * Holds one mutable parameter value that an action reads when it runs; every accessor, setter and
 * builder here reads or writes that same field.
 */
package net.zalvitro.usecase

abstract class ParameterizedAction<T, P : Any> : ParamSetter<T, P> {

    var value: P? = null

    abstract suspend fun execute(): T

    /**
     * Sets the field and returns this same instance, so chained calls change the shared action
     * rather than a copy.
     */
    open fun withValue(value: P): ParameterizedAction<T, P> = apply {
        this.value = value
    }


    override fun withParam(param: P): ParamSetter<T, P> = withValue(param)

    fun withValue2(value: P): ParameterizedAction<T, P> = withValue(value)

    // The other names the actions and their callers give the params.
    @get:JvmName("paramsValue")
    val params: P? get() = value
    val input: P? get() = value
    val state: P? get() = value
    val parameter: P? get() = value

    fun getParams(): P? = value
    fun currentValue(): P? = value

    fun currentParams(): P? = value

    /**
     * The JVM names keep these functions from clashing with the value property's own generated
     * accessors.
     */
    @JvmName("valueOrNull")
    fun getValue(): P? = value

    @JvmName("putValue")
    fun setValue(value: P) {
        this.value = value
    }

    fun submit(params: P) = setParams(params)

    fun createAction(params: P): ParameterizedAction<T, P> = withValue(params)

    fun setParams(params: P) {
        value = params
    }

    open fun withParams(params: P): ParameterizedAction<T, P> = withValue(params)

}
