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

/** The two call wrappers under one name; execute is callRpc. */
object RpcCall {
  suspend fun <T> callRpc(block: suspend () -> T): T = net.zalvitro.client.callRpc(block)

  suspend fun <T> execute(block: suspend () -> T): T = net.zalvitro.client.callRpc(block)

  suspend fun <T> callRpcResult(block: suspend () -> T): LoadResult<T> = net.zalvitro.client.callRpcResult(block)
}

suspend fun <T> rpcCall(block: suspend () -> T): LoadResult<T> = callRpcResult(block)

/**
 * Runs the block up to three times while it fails to reach the server (an I/O error); any other
 * failure, and the last one, is thrown.
 */
suspend fun <T> withRetry(block: suspend () -> T): T {
  var attempt = 1
  while (true) {
    try {
      return block()
    } catch (cause: IOException) {
      if (attempt >= 3) throw cause
    }
    attempt++
  }
}
