package app.immobilier.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import com.brivaro.app.data.immobilier.VisiteImmobilier
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.libelleImmo
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** A list being loaded, loaded, or refused with its message. */
sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<T>(val data: T) : DataState<T>()
    class Failure<T>(private val message: String) : DataState<T>() {
        fun getMessage(): String = message
    }
}

/** The listing a visit is about, as its card shows it. */
data class ListingVisite(val id: String, val titre: String, val lieu: String, val prix: String)

/** One of my visits: its listing, the address once shared, and the ticket once the visit is accepted. */
data class VisiteImmo(
    val listing: ListingVisite,
    val adresseDiffusee: String?,
    val latitude: Double?,
    val longitude: Double?,
    val numeroConfirmation: String?,
) {
    constructor(v: VisiteImmobilier) : this(
        ListingVisite(
            v.bienId, v.bienTitre ?: "Bien",
            listOfNotNull(v.typeBien?.let { TYPES_BIEN.libelleImmo(it) }, v.quartier, v.bienVille ?: v.region).joinToString(" · "),
            v.bienPrix?.let { "${it.toLong()} GNF" } ?: "",
        ),
        v.bienAdresse, v.bienLatitude, v.bienLongitude,
        v.id.takeIf { v.statut == "acceptee" },
    )
}

/** The property page that a visit's card opens. */
typealias DetailsScreen = BienDetailScreen

val Sombre = Color(0xFF1F2937)
val Cactus = Color(0xFF15803D)

@Composable
fun TopBarWithBack(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBack = onBack)

@Composable
fun ListingCard(listing: ListingVisite, compact: Boolean, modifier: Modifier = Modifier) {
    Column(modifier.padding(horizontal = 12.dp)) {
        Text(listing.titre, fontWeight = FontWeight.SemiBold, color = Sombre)
        if (!compact) MutedText(listing.lieu)
        Text(listing.prix, color = Cactus)
    }
}

/** The visit ticket: [code] as a QR code, and written under it. */
@Composable
fun QrPanel(code: String) {
    val image = remember(code) {
        val m = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)
        Bitmap.createBitmap(IntArray(240 * 240) { if (m.get(it % 240, it / 240)) -0x1000000 else -1 }, 240, 240, Bitmap.Config.ARGB_8888).asImageBitmap()
    }
    Column(Modifier.padding(horizontal = 12.dp)) {
        Image(image, null, Modifier.size(160.dp).semantics { contentDescription = "QR $code" })
        Text(code, color = Sombre)
    }
}

/** The choice row of the visit dialogs: the immobilier screens' [SelecteurImmo] under the name they call. */
@Composable
internal fun SelecteurChoix(options: List<ChoixImmo>, selectedValue: String?, onSelect: (String) -> Unit) =
    SelecteurImmo(options, selectedValue, onSelect)
