/*
 * Declares the app's navigation routes as types nested in Destination. Routes without arguments
 * are data objects, one instance each. Routes with arguments are data classes whose constructor
 * properties are those arguments, so two routes with equal fields are equal. A field with a
 * default can be left out when a route is built, and a decoded route missing that field takes the
 * default.
 */
package net.zalvitro.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Each route is serializable, so a destination and its arguments can be encoded and decoded back.
 * Not sealed: the feature areas declare their own destinations in their own packages.
 */
interface Destination {

    /**
     * An empty companion object gives Destination a receiver, so extension members declared in
     * other files can be called as Destination.name.
     */
    companion object

    @Serializable
    data object SplashScreen : Destination {
        /**
         * Returns the same text that a data object's generated toString would give, which is the
         * object's simple name.
         */
        override fun toString() = "SplashScreen"
    }

    @Serializable
    data object MustUpdateAppDestination : Destination {
        override fun toString() = "MustUpdateAppDestination"
    }

    @Serializable
    data object HomeGraph : Destination {

        override fun toString() = "HomeGraph"
    }

    @Serializable
    data object AuthGraph : Destination {

        override fun toString() = "AuthGraph"
    }

    @Serializable
    data object AuthWelcome : Destination {

        override fun toString() = "AuthWelcome"
    }

    @Serializable
    data object IosAuthWelcome : Destination {

        override fun toString() = "IosAuthWelcome"
    }


    @Serializable
    data object AuthNewUserOptions : Destination {

        override fun toString() = "AuthNewUserOptions"
    }


    /**
     * There is no toString override here. The data object's generated toString already returns
     * "AuthSignUp", so its output matches the objects that override it.
     */
    @Serializable
    data object AuthSignUp : Destination

    @Serializable
    data object AuthSignIn : Destination

    @Serializable
    data object RememberPasswordScreen : Destination

    /**
     * backEnabled defaults to false, so a ConfigureFarmSettings() built or decoded without the
     * field carries false.
     */
    @Serializable
    data class ConfigureFarmSettings(val backEnabled: Boolean = false) : Destination {

        /**
         * The serialization plugin attaches serializer() to this explicit companion, which can
         * also receive extensions declared elsewhere.
         */
        companion object
    }

    @Serializable
    data object AnimalsLists : Destination {
        override fun toString() = "AnimalsLists"
    }

    @Serializable
    data object FemaleLists : Destination {
        override fun toString() = "FemaleLists"
    }

    @Serializable
    data object MaleLists : Destination {
        override fun toString() = "MaleLists"
    }

    @Serializable
    data object ChildLists : Destination {
        override fun toString() = "ChildLists"
    }

    @Serializable
    data object WeanedLists : Destination {
        override fun toString() = "WeanedLists"
    }

    @Serializable
    data object FeederLists : Destination {
        override fun toString() = "FeederLists"
    }

    @Serializable
    data object ReplacementLists : Destination {
        override fun toString() = "ReplacementLists"
    }

    @Serializable
    data object HistoricLists : Destination {
        override fun toString() = "HistoricLists"
    }

    @Serializable
    data object FatteningLists : Destination {
        override fun toString() = "FatteningLists"
    }

    @Serializable
    data object InseminatorsLists : Destination {
        override fun toString() = "InseminatorsLists"
    }

    /**
     * motherId has no default, so every CreateBirthScreen must be built with it. A decoded route
     * that lacks it fails to decode.
     */
    @Serializable
    data class CreateBirthScreen(val motherId: String) : Destination {
        companion object
    }

    @Serializable
    data class CreateChildScreen(val motherId: String) : Destination {
        companion object
    }

    @Serializable
    data class CreateInseminationScreen(val motherId: String) : Destination {
        companion object
    }

    @Serializable
    data object SettingsScreen : Destination {

        override fun toString() = "SettingsScreen"
    }

    @Serializable
    data object ExportScreen : Destination {

        override fun toString() = "ExportScreen"
    }

    @Serializable
    data object SyncStatusScreen : Destination {

        override fun toString() = "SyncStatusScreen"
    }

    @Serializable
    data object SelectLanguageScreen : Destination {

        override fun toString() = "SelectLanguageScreen"
    }

    @Serializable
    data object AdvancedSettingsScreen : Destination {

        override fun toString() = "AdvancedSettingsScreen"
    }

    /**
     * createNotifyDeadTask defaults to true, so DeathFormScreen(animalId) alone carries true. Pass
     * false explicitly to get the other value.
     */
    @Serializable
    data class DeathFormScreen(
        val animalId: String,
        val createNotifyDeadTask: Boolean = true
    ) : Destination {
        companion object
    }

    /**
     * destinationExploitationId is nullable with a null default, so CreatePurchase() is valid and
     * the field reads null when omitted.
     */
    @Serializable
    data class CreatePurchase(val destinationExploitationId: String? = null) : Destination {
        companion object
    }

    @Serializable
    data object CreatePurchaseAddAnimal : Destination {

        override fun toString() = "CreatePurchaseAddAnimal"
    }

    /**
     * Uses the same nullable, null-by-default id as CreatePurchase.
     */
    @Serializable
    data class SelectCattleStageForPurchase(val destinationExploitationId: String? = null) : Destination {
        companion object
    }

    /**
     * messageUrl is required and is carried as a plain string, with no format check in this type.
     */
    @Serializable
    data class SystemBlockingMessageDestination(
        val messageUrl: String,
    ) : Destination {

        companion object
    }

    @Serializable
    data object DemoExpiredDestination : Destination {

        override fun toString() = "DemoExpiredDestination"
    }
}
