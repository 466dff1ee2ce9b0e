package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The bodies the root help pages' items open (SingletonComposablesC, AideComposableSingletons),
 * by the item they belong to: the section bodies in the files are joined to the item of the same
 * subject; the others' text stands in no file, and their items open nothing.
 */
object AideSubsectionKind {
    private class Of(private val section: @Composable ColumnScope.() -> Unit) : AideSubsectionBody {
        @Composable override fun ColumnScope.Body() = section()
    }

    private object SansTexte : AideSubsectionBody {
        @Composable override fun ColumnScope.Body() {}
    }

    val medicalRecord: AideSubsectionBody = Of { with(AideCarnetSection) { invoke() } }
    val findPharmacy: AideSubsectionBody = Of { with(AidePharmacySection) { invoke() } }
    val aiEstimate: AideSubsectionBody = Of { with(AideEstimationSection) { invoke() } }
    val fieldAgents: AideSubsectionBody = Of { with(RacineAgentsSection) { invoke() } }
    val voiceDialogs: AideSubsectionBody = Of { with(RacineBulletsSection) { invoke() } }
    val urbanTransport: AideSubsectionBody = SansTexte
    val intercityTransport: AideSubsectionBody = SansTexte
    val vehicleRanges: AideSubsectionBody = SansTexte
    val findHousing: AideSubsectionBody = SansTexte
    val shortStay: AideSubsectionBody = SansTexte
    val securedTransactions: AideSubsectionBody = SansTexte
    val teleconsultation: AideSubsectionBody = SansTexte
    val assistantUsage: AideSubsectionBody = SansTexte
    val sampleQuestions: AideSubsectionBody = SansTexte
    val assistantCapabilities: AideSubsectionBody = SansTexte
    val ussdCodes: AideSubsectionBody = SansTexte
    val ussdShortcuts: AideSubsectionBody = SansTexte
    val navigation: AideSubsectionBody = SansTexte
    val smartAddress: AideSubsectionBody = SansTexte
    val createSmartAddress: AideSubsectionBody = SansTexte

    /** The support button's icon (the help home's). */
    val supportIcon: @Composable () -> Unit = { SupportAgentIconLambda.instance.invoke(currentComposer, 6) }
}

/** A FAQ question's body: its answer. */
class FaqItemLambda(private val item: FaqItem, private val index: Int) : AideSubsectionBody {
    @Composable override fun ColumnScope.Body() = AideComponents.Paragraph(item.answer)
}
