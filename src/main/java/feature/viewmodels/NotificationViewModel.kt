package feature.viewmodels

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.data.repositories.NotificationsRepository
import com.brivaro.app.data.repositories.fetchNotificationPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Notifications: the unread count shown as the home badge (the repository's count, shared by every
 * screen), the first page of the list, and marking one or all as read.
 */
class NotificationViewModel(private val repository: NotificationsRepository) : ScreenModel {
    val unreadCount: StateFlow<Int> = repository.nonLuesFlow
    val notifications = MutableStateFlow<List<Notification>>(emptyList())
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    init {
        screenModelScope.launch { repository.fetchNonLuesCount() }
    }

    fun load() {
        screenModelScope.launch {
            loading.value = true
            when (val result = safeApiCall { repository.fetchNotificationPage(1) }) {
                is SuccessResult -> { notifications.value = result.data; error.value = null }
                is ErrorResult -> error.value = result.message
                NetworkError -> error.value = "Pas de connexion."
            }
            loading.value = false
        }
    }

    fun markRead(notification: Notification) {
        if (notification.lu) return
        screenModelScope.launch {
            if (repository.markNotificationRead(notification.id) is SuccessResult) {
                notifications.value = notifications.value.map { if (it.id == notification.id) it.copy(lu = true) else it }
            }
        }
    }

    fun toutLu() = markAllRead()

    fun markAllRead() {
        screenModelScope.launch {
            if (repository.markAllNotificationsRead() is SuccessResult) {
                notifications.value = notifications.value.map { it.copy(lu = true) }
            }
        }
    }
}
