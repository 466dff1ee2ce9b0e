package com.brivaro.app.feature.messagerie.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.immobilier.screens.ActionDispatcher
import app.messaging.screen.MessagingScreen
import app.messaging.screen.MessagingScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

/**
 * The conversation with one contact: the messages page with the private channel shared with
 * [contactId] open (glue `ActionDispatcher` kind 20 opens it on the messages page's model).
 */
class ConversationScreen(val contactId: String) : Screen {
    @Composable
    override fun Content() {
        val model = MessagingScreen.koinScreenModel<MessagingScreenModel>()
        LaunchedEffect(contactId) { ActionDispatcher(20, model, this@ConversationScreen)() }
        MessagingScreen.Content()
    }
}
