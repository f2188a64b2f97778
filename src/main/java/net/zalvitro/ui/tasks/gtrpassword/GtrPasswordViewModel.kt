/*
 * Runs a multi-screen flow for requesting the GTR password. The user fills a form, the server
 * renders it unsigned, and a drawn signature produces a signed copy that goes to the mail app.
 * State lives in several MutableStateFlows and two document ids. loadState combines these flows
 * with the integration flow into one GtrRequestPasswordState, which carries method references as
 * UI callbacks. Calls must come in order: fillForm sets documentId and generateSignedDocument sets
 * signedDocumentId, and the view and send methods force-unwrap those ids.
 */
package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.ui.graphics.ImageBitmap
import net.zalvitro.filedialog.FileTransfer as AttachmentCacheService
import app.form.stateRefFlow
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zalvitro.SpeciesCatalog
import net.zalvitro.ValidationError
import net.zalvitro.client.ServerUrls
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.config.getConfig
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.usecases.export.UriHandlerManager
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.platform.MailLauncher
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.dialogs.ConfirmDialogController as ConfirmDialogLogic
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.navigateAfterAuthCheck

class GtrPasswordViewModel(
    private val authDataAction: AuthDataAction,
    private val queueProvider: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val dataStore: UserRepository,
    private val getAttachment: ZalviTroRpcClient,
    private val imageConverter: AttachmentCacheService,
    private val messageQueue: MessageQueue,
    private val preferences: SpeciesCatalog,
    private val uriHandlerManager: UriHandlerManager,
    private val rightsRepository: TaskIntegrationFlows,
    private val authDataRepository: AuthDataDao,
) : BaseViewModel(), Navigable by queueProvider {
    /**
     * Set only by fillForm after the RPC succeeds; viewUnSignedDocument unwraps it with !!, so
     * calling that first throws inside its launchCatching block.
     */
    var documentId: String? = null
    /**
     * Set only by generateSignedDocument; both viewSignedDocument and sendDocument need it set
     * beforehand.
     */
    var signedDocumentId: String? = null

    /**
     * Turns true after sendDocument runs the mail launcher, whether or not the mail app opened,
     * and reaches the state as the sent flag.
     */
    val gtrRequestPasswordData = MutableStateFlow(false)
    /**
     * Seeded once at construction from the current user through fromUser; with no user it starts
     * as an empty GtrRequestPasswordForm.
     */
    val uiState = MutableStateFlow(
        dataStore.getCurrentUser()?.let {
            fromUser(it, preferences)
        } ?: GtrRequestPasswordForm())
    val signatureBitmap = MutableStateFlow<ImageBitmap?>(null)
    private val integrationState = rightsRepository.observeFilteredIntegrations()

    // Shown when the mail app could not be opened to send the request
    val confirmDialogLogic = ConfirmDialogLogic({ true })
    /**
     * Any emission from the five flows rebuilds the whole state; until the first emission, the
     * state flow holds loading().
     */
    val loadState = combine(
        signatureBitmap, uiState.stateRefFlow(),
        gtrRequestPasswordData, confirmDialogLogic.flow, integrationState
    ) { bitmap, uiState, sent, alertDialogState, sir ->
        val demo = dataStore.getCurrentUser()!!.isValidAccount
        provideOr(
            GtrRequestPasswordState(
                uiState,
                bitmap,
                ::updateSignature,
                ::generateSignedDocument,
                ::fillForm,
                ::viewUnSignedDocument,
                ::viewSignedDocument,
                ::sendDocument,
                ::exitSuccessfully,
                ::startPasswordProcess,
                ::passwordAlreadyPresent,
                sent,
                ::emailSent,
                alertDialogState,
                demo,
                sir
            )
        )
    }.toStateFlow(loading())

    fun updateSignature(img: ImageBitmap?) {
        signatureBitmap.value = img
    }


    /**
     * The form is read before launching, so the mail subject uses the name held when the call is
     * made.
     */
    private fun sendDocument() {
        val form = uiState.value.toRequest()
        launcher.launchCatching {
            // Downloads the signed file by its id and attaches it as a .docx with the Word MIME
            // type.
            val doc = uriHandlerManager.downloadFileWithILoveAPI(signedDocumentId!!)
            val send = MailLauncher.sendMail(
                getConfig().passwordRequestEmail,
                "Petició contrasenya mobilitat GTR - ${form.interestedName}",
                """Bon dia,
Voldria demanar la contrasenya de mobilitat per accedir al GTR. Adjunto document de petició.
Gràcies,""",
                doc,
                "sollicitud-contrasenya-GTR.docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            // A false result from sendMail only opens the confirm dialog; the sent flag below is
            // set either way.
            if (!send) {
                confirmDialogLogic.show()
            }
            gtrRequestPasswordData.value = true
        }
    }


    fun emailSent() {
        queueProvider.navigateWith(TasksDestinations.GtrRequestPasswordGroupDestination.FinishedScreenDestination)
    }


    fun fillForm() {
        launcher.launchCatching {
            val form = uiState.value.toRequest()
            val url = getAttachment.callZalviTro { rpcService ->
                rpcService.createFilledUnsignedForm(form)
            }
            // The id is stored and navigation happens only after the RPC returns, so an RPC
            // failure keeps the old id and stays on this screen.
            documentId = ServerUrls.endpointUrl(url)
            queueProvider.navigateWith(TasksDestinations.GtrRequestPasswordGroupDestination.SignFormScreenDestination)
        }
    }

    fun generateSignedDocument(bitmap: ImageBitmap?) {
        // The bitmap is stored before validation, so the drawn signature stays in state even when
        // it is rejected.
        updateSignature(bitmap)
        launcher.launchCatching {
            val form = uiState.value.toRequest()
            // A null bitmap or one judged blank by isBitmapEmpty skips the server call and goes to
            // the else branch, which raises the missing-signature error.
            if (!(bitmap == null || bitmap.isBitmapEmpty())) {
                val url = getAttachment.callZalviTro { rpcService ->
                    val image: ByteArray = encodeToPng(bitmap) ?: throw ValidationError.missingValue(uiText("Signatura"))
                    rpcService.createFilledSignedForm(form, image)
                }
                signedDocumentId = ServerUrls.endpointUrl(url)
                queueProvider.navigateWith(TasksDestinations.GtrRequestPasswordGroupDestination.SendFormScreenDestination)
            } else {
                throw ValidationError.missingValue(uiText("Signatura"))
            }
        }
    }

    fun viewUnSignedDocument(platformFile: PlatformFile) {
        launcher.launchCatching {
            uriHandlerManager.downloadFileTo(platformFile, documentId!!)
        }
    }

    fun viewSignedDocument(platformFile: PlatformFile) {
        launcher.launchCatching {
            uriHandlerManager.downloadFileTo(platformFile, signedDocumentId!!)
        }
    }

    fun startPasswordProcess() {
        queueProvider.navigateWith(TasksDestinations.GtrRequestPasswordGroupDestination.FillFormScreenDestination)

    }

    fun exitSuccessfully() {
        queueProvider.navigateAndClearStack(Destination.SplashScreen)
    }

    fun passwordAlreadyPresent() {
        // Uses the view model scope directly instead of launchCatching; navigateAfterAuthCheck
        // picks the next screen using the auth data DAO and action.
        scope.launch {
            navigateAfterAuthCheck(queueProvider, authDataRepository, authDataAction)
        }
    }

    // A signature counts as empty when every pixel is transparent or opaque white
    fun ImageBitmap.isBitmapEmpty(): Boolean {
        // One Int per pixel; a zero-size bitmap gives an empty array, for which all() returns
        // true, so it counts as blank.
        val pixels = IntArray(this.width * this.height)
        this.readPixels(pixels)
        // For example, 0x00123456 has alpha 0 and counts as blank, 0x80FFFFFF is half-transparent
        // but not opaque white so it does not, and 0xFF000000 (opaque black) makes the signature
        // non-empty.
        return pixels.all { pixel ->
            val alpha = (pixel shr 24) and 0xFF
            alpha == 0 || pixel == 0xFFFFFFFF.toInt()
        }
    }

}
