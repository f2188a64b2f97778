/*
 * Lists IoT companion apps, each coded by an integer through CodedEnum, and builds links that open
 * an animal in the app or find the app in the store.
 */
package net.zalvitro.models.user

import net.zalvitro.models.Vaca
import net.zalvitro.models.base.CodedEnum

enum class IotDevice(private val id: Int, val appId: String, val deviceName: String) :
    CodedEnum {

    ATLANTIS_IOT(0, "com.atlantis.technology.atlantisGPF.sheppy", "BrunApp");

    override val code: Int get() = id

    /**
     * The ATLANTIS_IOT link ends with the animal's code.
     */
    fun deepLink(vaca: Vaca): String {
        return when (this) {
            ATLANTIS_IOT -> "app://atlantisfleet.com/brunapp/bycode/${vaca.code}"
            else -> throw UnsupportedOperationException(toString())
        }
    }

    fun getMarketUrl(): String = "market://details?id=$appId"
    fun getWebUrl(): String = "https://play.google.com/store/apps/details?id=$appId"
}
