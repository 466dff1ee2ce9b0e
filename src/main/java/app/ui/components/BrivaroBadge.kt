package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppShapes

@Composable
fun BrivaroBadgeCount(
    count: Int,
    modifier: Modifier = Modifier,
    status: BadgeStatus = BadgeStatus.ERROR,
    customColor: Color? = null
) {
    // Zero or negative counts draw nothing, not even the empty shape.
    if (count <= 0) return

    val color = badgeColor(status, customColor)
    // Counts are capped for display: 7 gives "7", 150 gives "99+".
    val label = if (count > 99) "99+" else count.toString()
    // A one-character label stays a circle within the 18dp minimum; longer labels become a rounded
    // pill with 5dp side padding.
    val shape = if (label.length > 1) AppShapes.small else CircleShape

    Box(
        modifier = modifier
            .sizeIn(minWidth = 18.dp, minHeight = 18.dp)
            .background(color, shape)
            .padding(
                horizontal = if (label.length > 1) 5.dp else 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = AppColors.colors().onBadge,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
fun BrivaroBadgeLabel(
    text: String,
    modifier: Modifier = Modifier,
    status: BadgeStatus,
    customColor: Color? = null
) {
    val color = badgeColor(status, customColor)

    // The background is the status color at 15% alpha, and the text uses the same color fully
    // opaque.
    Box(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

fun badgeColor(status: BadgeStatus, custom: Color?): Color {
    val colors = AppColors.colors()
    return when (status) {
        BadgeStatus.SUCCESS -> colors.success
        BadgeStatus.WARNING -> colors.warning
        BadgeStatus.ERROR -> colors.error
        BadgeStatus.INFO -> colors.info
        BadgeStatus.NEUTRAL -> colors.neutral
        // A CUSTOM badge with no color falls back to info. A custom color passed with any other
        // status is ignored.
        BadgeStatus.CUSTOM -> custom ?: colors.info
    }
}

/** État que montre un badge, et donc sa couleur ([badgeColor]). */
enum class BadgeStatus { SUCCESS, WARNING, ERROR, INFO, NEUTRAL, CUSTOM }
