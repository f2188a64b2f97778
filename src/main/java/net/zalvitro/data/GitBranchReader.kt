package net.zalvitro.data

import app.flow.combine.nullIfBlank
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.config

/**
 * Name of the checked-out git branch, with path separators replaced by underscores.
 * Only read in the development environment; null otherwise or when git cannot be run.
 */
val gitBranch: String?
    get() {
        // Checked first so git is never started outside development.
        if (config != BuildEnvironment.Development) return null

        return try {
            val process = ProcessBuilder("git", "rev-parse", "--abbrev-ref", "HEAD")
                .redirectError(ProcessBuilder.Redirect.PIPE)
                .start()

            // Slashes would split the name into nested preferences nodes in createSettings; blank
            // output becomes null.
            process.inputStream.bufferedReader().readText().trim()
                .replace("/", "_")
                .replace("\\", "_")
                .nullIfBlank()
        } catch (e: Exception) {
            // Any failure to start git or read its output yields null.
            null
        }
    }
