@file:JvmName("FeedUiState")

package app.ui.components

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** The bottom sheet's drag handle, which `PreviewLambdas` kind 0 draws in its compiled form. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DragHandle() = BottomSheetDefaults.DragHandle()
