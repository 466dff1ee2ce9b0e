package screen

import screens.ChipEntry

/** What the chip page shows: its progress lines, in the order they came ([com.brivaro.id.ActivitePuce.render]). */
data class ChipScreenState(val entries: List<ChipEntry>)
