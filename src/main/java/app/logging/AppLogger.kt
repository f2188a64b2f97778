/*
 * Routes app logging to Kermit's global logger through one object whose overloads cover verbose,
 * debug, info, warn, error and assert, each taking either a ready string or a lambda, with an
 * optional throwable. The error overloads also report to Sentry: the throwable when one is given,
 * otherwise the message text. The lambda overloads are inline, so every member they touch must be
 * public.
 */
package app.logging

import co.touchlab.kermit.Logger
import io.sentry.kotlin.multiplatform.Sentry

object AppLogger {

    // Han de ser públicas para ser inline
    val loggerCompanion: Logger.Companion = Logger.Companion

    /** Kermit's global logger, for callers that log through it directly. */
    val logger: Logger get() = Logger
    /**
     * Returns the same global Kermit logger as logger.
     */
    val instance: Logger get() = Logger

    @JvmField
    var level: Int = 0

    // KERMIT VERBOSE/DEBUG ------------------------------------------------------------------------
    inline fun verbose(t: Throwable? = null, message: () -> String) {
        loggerCompanion.v(throwable = t, message = message)
    }

    inline fun debug(t: Throwable? = null, message: () -> String) {
        loggerCompanion.d(throwable = t, message = message)
    }

    /**
     * String overloads build their text before the call, even when the severity is filtered out.
     */
    fun verbose(message: String, t: Throwable? = null) {
        loggerCompanion.v(message, t)
    }

    fun debug(message: String, t: Throwable? = null) {
        loggerCompanion.d(messageString = message, throwable = t)
    }

    inline fun verbose(message: () -> String) {
        loggerCompanion.v(message = message)
    }

    inline fun debug(message: () -> String) {
        loggerCompanion.d(message = message)
    }

    fun verbose(message: String) {
        loggerCompanion.v(messageString = message)
    }

    fun debug(message: String) {
        loggerCompanion.d(messageString = message)
    }

    // KERMIT INFO ---------------------------------------------------------------------------------
    inline fun info(t: Throwable? = null, message: () -> String) {
        loggerCompanion.i(throwable = t, message = message)
    }

    fun info(message: String, t: Throwable? = null) {
        loggerCompanion.i(messageString = message, throwable = t)
    }

    inline fun info(message: () -> String) {
        loggerCompanion.i(message = message)
    }

    fun info(message: String) {
        loggerCompanion.i(messageString = message)
    }

    // KERMIT WARN ---------------------------------------------------------------------------------
    inline fun warn(t: Throwable? = null, message: () -> String) {
        loggerCompanion.w(throwable = t, message = message)
    }

    fun warn(message: String, t: Throwable? = null) {
        loggerCompanion.w(messageString = message, throwable = t)
    }

    inline fun warn(message: () -> String) {
        loggerCompanion.w(message = message)
    }

    fun warn(message: String) {
        loggerCompanion.w(messageString = message)
    }

    // KERMIT ERROR --------------------------------------------------------------------------------
    inline fun error(t: Throwable? = null, message: () -> String) {
        // Kermit may skip running the lambda if error is filtered, but Sentry still gets the event
        // below.
        loggerCompanion.e(throwable = t, message = message)

        // With a throwable, Sentry gets only the exception and the message stays in the Kermit
        // log. Without one, message() runs again here, so on that path the lambda can run twice
        // and must give the same text each time.
        if (t != null)
            Sentry.captureException(t)
        else
            Sentry.captureMessage(message())
    }

    fun error(message: String, t: Throwable? = null) {
        loggerCompanion.e(messageString = message, throwable = t)

        if (t != null)
            Sentry.captureException(t)
        else
            Sentry.captureMessage(message)
    }

    inline fun error(message: () -> String) {
        loggerCompanion.e(message = message)
        // message() always runs here, whatever Kermit's filter is, so every call reaches Sentry.
        Sentry.captureMessage(message())
    }

    fun error(message: String) {
        loggerCompanion.e(messageString = message)
        Sentry.captureMessage(message)
    }

    // KERMIT ASSERT -------------------------------------------------------------------------------
    inline fun assertLog(t: Throwable? = null, message: () -> String) {
        loggerCompanion.a(throwable = t, message = message)
    }

    fun assertLog(message: String, t: Throwable? = null) {
        loggerCompanion.a(messageString = message, throwable = t)
    }

    inline fun assertLog(message: () -> String) {
        loggerCompanion.a(message = message)
    }

    fun assertLog(message: String) {
        loggerCompanion.a(messageString = message)
    }
}
