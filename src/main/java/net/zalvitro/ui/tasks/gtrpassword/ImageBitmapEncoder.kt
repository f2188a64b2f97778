/*
 * Encodes a Compose ImageBitmap as PNG bytes through Skia, returning null when encoding produces
 * no data.
 */
package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image

fun encodeToPng(
    bitmap: ImageBitmap,
    quality: Int = 100,
): ByteArray? {
    val image = Image.makeFromBitmap(bitmap.asSkiaBitmap())

    return image.encodeToData(format = EncodedImageFormat.PNG, quality = quality)?.bytes
}
