package net.zalvitro.jcyl

/**
 * Kind of certificate store.
 */
enum class CertificateStoreKind {
    /**
     * Declaration order sets each entry's ordinal and compareTo order.
     */
    SHARED_STORE,

    SYSTEM_INSTALLER,

    APP_STORE,
}
