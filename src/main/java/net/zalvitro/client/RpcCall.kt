package net.zalvitro.client

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.client.RpcException.CouldNotConnectException
import net.zalvitro.client.RpcException.UnknownErrorException
import net.zalvitro.ui.networkresult.LoadResult

/**
 * Every failure leaves as an RpcException, except cancellation of the calling coroutine itself.
 */
suspend fun <T> callRpc(block: suspend () -> T): T {
  return try {
    block()
  } catch (cause: CancellationException) {
    // Rethrows if the calling coroutine itself was cancelled; otherwise the call counts as a connection failure
    currentCoroutineContext().ensureActive()
    throw CouldNotConnectException(cause)
  } catch (cause: IOException) {
    // Network errors count as connection failures and are neither logged nor reported to Sentry.
    throw CouldNotConnectException(cause)
  } catch (cause: Throwable) {
    // If the caller was cancelled, this rethrows before anything is logged or reported.
    currentCoroutineContext().ensureActive()
    AppLogger.logger.e(cause) { "Rcp error" }
    Sentry.captureException(cause)
    throw UnknownErrorException(cause)
  }
}

/**
 * Turns RpcException into LoadResult.Failure; cancellation of the caller still propagates.
 */
suspend fun <T> callRpcResult(block: suspend () -> T): LoadResult<T> {
  return try {
    val result = callRpc(block)
    LoadResult.Success(result)
  } catch (e: RpcException) {
    // If the caller was cancelled after the failure, this rethrows instead of returning Failure.
    currentCoroutineContext().ensureActive()
    val failureType =
      when (e) {
        is CouldNotConnectException -> LoadResult.Failure.FailureType.COULD_NOT_CONNECT
        is UnknownErrorException -> LoadResult.Failure.FailureType.UNKNOWN_ERROR
      }
    LoadResult.Failure(failureType, e.code, e.cause)
  }
}
