package net.zalvitro.portalbrowser

object CertificateSources {

  // Download locations of CA certificates, keyed by the issuing authority's name.
  private val certificateUrls: Map<String, String> =
    mapOf(
      "AC RAIZ FNMT-RCM SERVIDORES SEGUROS" to
        "https://www.sede.fnmt.gob.es/documents/10445900/10526749/AC_Raiz_FNMT-RCM-SS.cer",
    )

  /**
   * Lookup is an exact, case-sensitive key match; an unknown authority yields null.
   */
  fun findUrl(authority: String): String? = certificateUrls[authority]
}
