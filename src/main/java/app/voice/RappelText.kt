package app.voice

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/** The voice indicator, under the name its restart lambda (`VoiceIndicatorComposable`) calls. */
object RappelText {
    /**
     * The voice indicator: a wavy orb in [state]'s colours, [size] dp wide, that spins and breathes
     * while listening, thinking or speaking and stands still when idle; a change into an active
     * state flashes it. [label], if any, is written below it and read out; a tap runs [onClick].
     */
    @Composable @JvmStatic
    fun VoiceIndicator(state: VoiceState, modifier: Modifier = Modifier, size: Int = 120, label: String? = null, onClick: (() -> Unit)? = null) {
        val colors = AppColors.current()
        val (main, light) = when (state) {
            VoiceState.IDLE -> colors.texteSecondaire to colors.surfaceVariant
            VoiceState.LISTENING -> colors.primaire to colors.accentColor
            VoiceState.THINKING -> colors.secondary to colors.primaire
            VoiceState.SPEAKING -> colors.accentColor to colors.info
            VoiceState.SUCCESS -> colors.success to Color.White
            VoiceState.ERROR -> colors.erreur to colors.warning
        }
        val primary = animateColorAsState(main, label = "voix")
        val secondary = animateColorAsState(light, label = "voix2")
        val isStatic = state == VoiceState.IDLE
        // The wave's base scale, its response to the breath, the glow and the centre's spark.
        val wave = animateFloatAsState(if (isStatic) 0.03f else 0.08f, label = "onde")
        val gain = animateFloatAsState(if (state == VoiceState.LISTENING || state == VoiceState.SPEAKING) 0.25f else 0.1f, label = "gain")
        val glow = animateFloatAsState(if (isStatic) 0.2f else 0.45f, label = "halo")
        val spark = animateFloatAsState(if (state == VoiceState.THINKING) 0.9f else 0.5f, label = "eclat")
        val time = remember { mutableFloatStateOf(0f) }
        val pulse = remember { mutableFloatStateOf(0f) }
        val breath = remember { mutableFloatStateOf(0f) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(state, block = PulseAnimationEffect(state.ordinal, isStatic, pulse, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(isStatic) { SpinnerFrameLoop(isStatic, time, pulse, breath, gain, glow) }
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(
                Modifier.size(size.dp)
                    .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                    .semantics { label?.let { contentDescription = it } }
                    .drawWithCache(SpinnerCacheDrawer(primary, secondary, time, pulse, breath, isStatic, wave, gain, glow, state, spark)),
            )
            label?.let { Text(it, style = MaterialTheme.typography.bodyMedium, color = colors.texte) }
        }
    }
}
