/*
 * Runs use cases and suspend blocks, turning each handled exception type into a user-facing
 * message or navigation event, and returns the outcome as a Result. launchUseCase and
 * launchCatching start work through AppJobProgressComponent.launchOf and pass the success value to
 * a callback. runUseCase and runCatchingSuspend run inline. All four go through
 * runCatchingSuspend, so each handled failure is reported there.
 */
package net.zalvitro.ui.base

import app.logging.AppLogger
import app.component.AppJobProgressComponent
import app.component.AppUiMessageComponent
import java.io.IOException
import net.zalvitro.UnexpectedException
import net.zalvitro.ResourceException
import net.zalvitro.client.RpcException
import net.zalvitro.data.api.ApiException
import net.zalvitro.platform.PlatformType
import net.zalvitro.resources.Res
import net.zalvitro.resources.genericError
import net.zalvitro.resources.message
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.snackbar.showError
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations.InstallRootCertificate
import net.zalvitro.ui.tasks.toUiText
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.sir.failure.SirException
import net.zalvitro.sir.failure.UntrustedCertificateException

/**
 * Launches use cases/coroutine blocks
 * and centralizes error handling/message mapping.
 */
class NetworkCallRunner(
    private val uiCertificates: TaskLauncher,
    private val errorReporter: AppUiMessageComponent,
    private val navigator: NavigationEventQueue,
) : UseCaseLauncher {

    /**
     * The callback runs only on success; a failure has already been reported inside
     * runCatchingSuspend.
     */
    override fun <T, P : Any> launchUseCase(
        action: ParameterizedAction<T, P>,
        block: suspend (T) -> Unit,
    ) {
        AppJobProgressComponent.launchOf(uiCertificates) {
            runUseCase(action)
                .onSuccess { block(it) }
        }
    }

    override suspend fun <T, P : Any> runUseCase(action: ParameterizedAction<T, P>): Result<T> =
        runCatchingSuspend { action.execute() }

    /**
     * Catch clauses are tested from top to bottom, so an exception that matches an earlier type
     * never reaches a later branch; exceptions of any other type are not caught and propagate to
     * the caller.
     */
    override suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: UnexpectedException) {
            errorReporter.showError(e)
            Result.failure(e)
        } catch (e: ResourceException) {
            // A form's validation failure: its message is shown.
            errorReporter.showError(e.error)
            Result.failure(e)
        } catch (e: UntrustedCertificateException) {
            // iOS lets the user install the root certificate; other platforms only report it
            if (PlatformType.current == PlatformType.IOS) {
                // The certificate's source, reason and details go to the install screen instead of
                // a message.
                navigator.navigateWith(
                    InstallRootCertificate(
                        e.source,
                        e.reason,
                        e.details,
                    )
                )
            } else {
                errorReporter.showError(
                    Res.string.message.withArgs(
                        listOf(
                            e.source.toUiText(),
                            e.userMessage,
                        )
                    )
                )
            }
            Result.failure(e)
        } catch (e: SirException) {
            // The message resource receives two arguments in order: the failure source's UI text,
            // then the user message.
            errorReporter.showError(
                Res.string.message.withArgs(listOf(e.source.toUiText(), e.userMessage))
            )
            Result.failure(e)
        } catch (e: ApiException) {
            // Reuses toErrorMessage, so an unrecognised or null error code shows genericError.
            val error = toErrorMessage(e.error)
            errorReporter.showError(error)
            Result.failure(e)
        } catch (e: RpcException) {
            errorReporter.showError(e.code)
            Result.failure(e)
        } catch (e: IOException) {
            // Only network I/O failures are logged, and the user sees a generic message rather
            // than the exception text.
            AppLogger.logger.w(e) { "Operation failed: network error" }
            errorReporter.showMessage(Res.string.genericError)
            Result.failure(e)
        }

    /**
     * Unlike launchUseCase, body is any suspend block rather than a use case action.
     */
    override fun <T> launchCatching(block: suspend (T) -> Unit, body: suspend () -> T) {
        AppJobProgressComponent.launchOf(uiCertificates) {
            runCatchingSuspend(body).onSuccess { block(it) }
        }
    }
}
