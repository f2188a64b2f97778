/*
 * Declares the serializable navigation destinations for the tasks screens, grouped under one
 * object so each is referenced as TasksDestinations.X. Objects carry no arguments, while data
 * classes carry only strings or nullable strings. Several destinations hold an enum as its
 * constant name and turn it back into the enum through a computed getter, so the serialized form
 * stays plain text. Secondary constructors take the enum and store its name, and the getters run
 * valueOf on each read.
 */
package net.zalvitro.ui.tasks

import kotlinx.serialization.Serializable
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.AuthType
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

/**
 * Acts only as a namespace and holds no state of its own.
 */
object TasksDestinations {
    // --- Dashboard ---
    @Serializable
    data object DashBoardDestination : Destination

    // --- Listado general de tareas ---
    @Serializable
    data object ListTodoDestination : Destination
    @Serializable
    data object ListDoneDestination : Destination

    // --- Vista individual de una tarea ---
    @Serializable
    data class Show(val taskId: String) : Destination

    // --- Funcionalidad específica: comparación de animales ---
    @Serializable
    data object CompareAnimalsDestination : Destination

    // --- Autenticación configuración y validación ---
    @Serializable
    data class ConfigureAuthentication(
        val onAuthenticationSuccessStepName: String = AuthDataAction.NONE.toString()
    ) : Destination {
        /**
         * Stores the constant's name, so ConfigureAuthentication(AuthDataAction.NONE) holds the
         * string "NONE".
         */
        constructor(authDataAction: AuthDataAction) : this(authDataAction.name)

        /**
         * Recomputed on every read; valueOf throws IllegalArgumentException when the stored string
         * is not exactly a constant name of AuthDataAction, including a case mismatch.
         */
        val authType: AuthDataAction
            get() = AuthDataAction.valueOf(onAuthenticationSuccessStepName)
    }

    /**
     * Same string-backed enum pattern as ConfigureAuthentication, so the same valueOf rule applies
     * to its getter.
     */
    @Serializable
    data class AuthenticationValidatedDestination(
        val onAuthenticationSuccessStepName: String = AuthDataAction.NONE.toString()
    ) : Destination {
        constructor(authDataAction: AuthDataAction) : this(authDataAction.name)

        val authType: AuthDataAction
            get() = AuthDataAction.valueOf(onAuthenticationSuccessStepName)
    }

    // --- Lista de códigos disponibles ---
    @Serializable
    data object AvailableCodeListDestination : Destination

    // --- GTR: flujo específico ---
    @Serializable
    data object GtrRequestPasswordDestination : Destination

    @Serializable
    data object FixGtrDiffsDestination : Destination

    // --- Alta y edición de autenticación ---
    @Serializable
    data class AddAuthentication(
        val onAuthenticationSuccessStepName: String = AuthDataAction.NONE.toString()
    ) : Destination {
        constructor(authDataAction: AuthDataAction) : this(authDataAction.name)

        val authType: AuthDataAction
            get() = AuthDataAction.valueOf(onAuthenticationSuccessStepName)
    }

    /**
     * Carries only the id of the authentication data to edit.
     */
    @Serializable
    data class EditAuthentication(val authDataId: String) : Destination

    // --- Certificados ---
    @Serializable
    data object ImportCertificateDestination : Destination

    @Serializable
    data class InstallRootCertificate(
        val sirName: String?,
        val host: String,
        val authority: String
    ) : Destination {
        /**
         * A null SirImpl is stored as a null sirName rather than rejected.
         */
        constructor(sirImpl: SirImpl?, host: String, authority: String) : this(
            sirName = sirImpl?.name,
            host = host,
            authority = authority
        )

        /**
         * Returns null without calling valueOf when sirName is null; any other string must match a
         * SirImpl constant name or valueOf throws.
         */
        val sirNameType: SirImpl?
            get() = sirName?.let { SirImpl.valueOf(it) }
    }

    // --- Asignación de datos de autenticación a explotaciones ---
    @Serializable
    data class AssignAuthData(
        val exploitationId: String,
        val authTypeName: String
    ) : Destination {
        /**
         * This class has no enum constructor, so callers must pass a valid AuthType constant name
         * as authTypeName or this getter throws.
         */
        val authType: AuthType
            get() = AuthType.valueOf(authTypeName)
    }

    // --- GTR: flujo de trabajo desde bienvenida ---
    @Serializable
    data class GtrWelcomeScreenDestination(
        val onAuthenticationSuccessStepName: String = AuthDataAction.NONE.toString()
    ) : Destination {
        constructor(authDataAction: AuthDataAction) : this(authDataAction.name)

        val authType: AuthDataAction
            get() = AuthDataAction.valueOf(onAuthenticationSuccessStepName)
    }

    /**
     * Keeps the string-backed AuthDataAction argument and also nests the screen objects below, so
     * each one is addressed through this class, for example
     * GtrRequestPasswordGroupDestination.FillFormScreenDestination.
     */
    @Serializable
    data class GtrRequestPasswordGroupDestination(
        val onAuthenticationSuccessStepName: String = AuthDataAction.NONE.toString()
    ) : Destination {
        constructor(authDataAction: AuthDataAction) : this(authDataAction.name)

        val authType: AuthDataAction
            get() = AuthDataAction.valueOf(onAuthenticationSuccessStepName)

        /**
         * These nested objects take no arguments and do not carry the enclosing instance's
         * onAuthenticationSuccessStepName.
         */
        @Serializable
        data object SendFormScreenDestination : Destination
        @Serializable
        data object SignFormScreenDestination : Destination
        @Serializable
        data object FillFormScreenDestination : Destination
        @Serializable
        data object YesNoPassScreenDestination : Destination
        @Serializable
        data object FinishedScreenDestination : Destination
    }

}
