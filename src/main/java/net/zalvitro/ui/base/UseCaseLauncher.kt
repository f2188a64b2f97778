package net.zalvitro.ui.base

import net.zalvitro.usecase.ParameterizedAction

/**
 * Runs use cases and suspending work.
 */
interface UseCaseLauncher {
    /**
     * Launches [useCase], passing its results to [onEach].
     */
    fun <T, P : Any> launchUseCase(
        useCase: ParameterizedAction<T, P>,
        onEach: suspend (T) -> Unit = {},
    )

    /**
     * Runs [useCase] and returns its result.
     */
    suspend fun <T, P : Any> runUseCase(useCase: ParameterizedAction<T, P>): Result<T>?

    /**
     * Runs [work] and wraps its outcome in a [Result].
     */
    suspend fun <T> runCatchingSuspend(work: suspend () -> T): Result<T>?

    /**
     * Launches [onFailure] and passes its value to [onSuccess].
     */
    fun <T> launchCatching(
        onSuccess: suspend (T) -> Unit = {},
        onFailure: suspend () -> T,
    )

    /** Launches [work]; a failure goes where [launchCatching] sends it. */
    fun execute(work: suspend () -> Unit) = launchCatching(onFailure = work)
}
