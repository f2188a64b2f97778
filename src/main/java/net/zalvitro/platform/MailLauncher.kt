/*
 * Opens a mail to a recipient. It uses the injected handler when one is set, and that handler also
 * receives the attachment. Otherwise it opens the system mail client through a mailto: URI that
 * carries only the recipient, subject and body.
 */
package net.zalvitro.platform

import java.awt.Desktop
import java.net.URI
import java.net.URLEncoder

object MailLauncher {
    // Optional handler that sends the mail with its attachment; when not set, the mailto: dialog
    // is opened instead.
    var mailHandler: ((to: String, subject: String, body: String, attachment: ByteArray, attachmentName: String) -> Unit)? = null

    fun sendMail(
        to: String,
        subject: String,
        body: String,
        attachment: ByteArray,
        attachmentName: String,
        mimeType: String,
    ): Boolean {
        val handler = mailHandler
        if (handler != null) {
            handler(to, subject, body, attachment, attachmentName)
            return true
        }
        // URLEncoder turns spaces into +, which a mailto: query keeps literally, so each + is
        // rewritten to %20.
        val uri = "mailto:" + to +
            "?subject=" + URLEncoder.encode(subject, "UTF-8").replace("+", "%20") +
            "&body=" + URLEncoder.encode(body, "UTF-8").replace("+", "%20")
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
            Desktop.getDesktop().mail(URI(uri))
        }
        return false
    }
}
