/*
 * Defines the two failures the RPC wrappers throw, each carrying a fixed UiText message and,
 * optionally, the original cause.
 */
package net.zalvitro.client

import net.zalvitro.resources.Res2
import net.zalvitro.resources.couldNotConnect
import net.zalvitro.resources.unknownError
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText

/**
 * Being sealed lets callers match both subclasses exhaustively; the exception's message is
 * code.toString().
 */
sealed class RpcException(val code: UiText, cause: Throwable? = null) : Exception(code.toString(), cause) {
  class CouldNotConnectException(cause: Throwable? = null) :
    RpcException(Res2.string.couldNotConnect.uiText(), cause)

  class UnknownErrorException(cause: Throwable? = null) :
    RpcException(Res2.string.unknownError.uiText(), cause)
}
