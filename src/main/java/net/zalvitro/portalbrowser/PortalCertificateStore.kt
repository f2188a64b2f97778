/*
 * Stores per-portal certificate verification and holder name in Settings and mirrors them into a
 * StateFlow seeded at construction; verify and clear write preferences before updating the flow.
 */
package net.zalvitro.portalbrowser

import com.russhwolf.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.zalvitro.integrations.certificate.CertificateVerifier

class PortalCertificateStore(
  private val preferences: Settings,
  portalId: String,
) : CertificateVerifier {

  /**
   * Suffixing the portal id keeps each portal's state under separate keys.
   */
  private val verifiedKey = "PORTAL_CERTIFICATE_VERIFIED_$portalId"
  private val holderKey = "PORTAL_CERTIFICATE_HOLDER_$portalId"

  private val holderState = MutableStateFlow(
    if (preferences.getBoolean(verifiedKey, false)) VerifiedCertificate(preferences.getStringOrNull(holderKey)) else null,
  )

  val holderFlow: StateFlow<VerifiedCertificate?> = holderState.asStateFlow()

  // A null holder keeps the holder of the currently verified certificate, if any.
  override fun verify(holder: String?) {
    val certificate = VerifiedCertificate(holder ?: holderState.value?.holder)
    preferences.putBoolean(verifiedKey, true)
    // Removing the key on a null holder stops an old name from reloading after restart.
    certificate.holder?.let { preferences.putString(holderKey, it) } ?: preferences.remove(holderKey)
    holderState.value = certificate
  }

  override fun reset() = clear()

  fun clear() {
    preferences.remove(verifiedKey)
    preferences.remove(holderKey)
    holderState.value = null
  }
}
