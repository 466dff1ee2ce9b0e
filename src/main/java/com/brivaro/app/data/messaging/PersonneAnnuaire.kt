package com.brivaro.app.data.messaging

/** A member found in the directory by a new conversation's search (`EtatNouvelleConversation.resultats`). */
typealias PersonneAnnuaire = app.conversation.state.UtilisateurRecherche
