/*
 * Names the Material filled icon for each step of the services help pages. Each step reads its
 * icon from one shared val, so swapping a value here changes every page that uses it.
 */
package aide.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.TwoWheeler
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Work

/** The icons of the services help pages' steps. */
object AideServicesIcons {
    val emergencyContacts = Icons.Filled.Contacts
    /**
     * The SOS step uses the Warning glyph. Report belongs to the incident step below.
     */
    val sosAlert = Icons.Filled.Warning
    val incidentReport = Icons.Filled.Report
    val sendParcel = Icons.Filled.LocalShipping
    val becomeCourier = Icons.Filled.TwoWheeler
    val howToApply = Icons.Filled.Work
    val forRecruiters = Icons.Filled.PersonSearch
    val discoverEvents = Icons.Filled.Event
    val organizeEvent = Icons.Filled.EventAvailable
}
