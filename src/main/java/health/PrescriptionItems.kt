package health

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.SectionTitle
import com.brivaro.app.data.repositories.OrdonnanceSante

/** The prescription statuses in which the pharmacies can still be asked for quotes. */
object PrescriptionStatuses {
    val actionable: Set<String> = setOf("active")
}

/** A prescription's heading: its number, the prescribing doctor and the medicines with their dosage. */
fun PrescriptionHeader(ordonnance: OrdonnanceSante): @Composable LazyItemScope.() -> Unit = {
    Column {
        SectionTitle("Ordonnance ${ordonnance.numero ?: ordonnance.id}")
        ordonnance.medecinNom?.let { Text("Dr $it" + (ordonnance.specialite?.let { s -> " · $s" } ?: "")) }
        ordonnance.medicaments.forEach { m -> Text("• ${m.nom}" + (m.posologie?.let { " — $it" } ?: "")) }
        ordonnance.notes?.let { Text(it) }
    }
}
