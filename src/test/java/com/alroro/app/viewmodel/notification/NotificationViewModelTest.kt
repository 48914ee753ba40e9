package com.alroro.app.viewmodel.notification

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.di.AppGraph
import app.dialog.rx.DialogEvent
import app.message.NotificationRepository
import app.notification.NotificationItem
import app.service.ApiService
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.webapi.WebApiServer
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Paths

/** The notice box's view model against the replacement web API (job 19). */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: WebApiServer
    private val calls = mutableListOf<String>()

    /** The screen's navigator: records the members called; the alert dialog answers "confirm" at once. */
    private val navigator = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
        calls += method.name
        if (method.name == "showAlertDialog") Observable.just<DialogEvent>(object : DialogEvent() {
            override fun dialog(): AlertDialog? = null
            override fun action() = DialogAction.BUTTON_POSITIVE
        }) else null
    } as ApiService

    private fun start(dataFile: String = "stubs/webapi/data.json") {
        server = WebApiServer.start(0, Paths.get(dataFile))
        System.setProperty("alroro.baseUrl", server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("alroro.baseUrl")
        server.stop()
    }

    /** The view model as the notice box builds it, for member 100000002 (or nobody). */
    private fun viewModel(loggedIn: Boolean = true): NotificationViewModel {
        val graph = AppGraph(app, emptyMap())
        if (loggedIn) {
            graph.preferenceStoreProvider.get().setAuthToken("at-100000002")
            graph.preferenceStoreProvider.get().setMberNo("100000002")
        }
        return NotificationViewModel(navigator, NotificationRepository(graph.preferenceStoreProvider.get(), graph.dataSourceProvider.get()))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun twoPagesOfNoticesAppearInOrder() {
        start()
        val model = viewModel()
        idleUntil { model.listeners.size == 10 }
        assertEquals(12, model.totalPages)

        // Scrolling to the end of the first page asks for the second.
        model.scrollListener.onLoadMore(1, model.listeners.size, androidx.recyclerview.widget.RecyclerView(app))
        idleUntil { model.listeners.size == 12 }

        val items = model.listeners.map { it as NotificationItem }
        assertEquals("Points expiring", items.first().title)
        assertEquals("2024.02.03", items.first().date)
        assertEquals("Welcome to the membership", items.last().title)
        assertEquals("2024.01.02", items.last().date)
        assertTrue(calls.isEmpty())
    }

    @Test
    fun noNoticesLeaveTheListEmptyForTheEmptyView() {
        val data = JsonParser.parseString(File("stubs/webapi/data.json").readText()).asJsonObject
        data.add("notices", JsonArray())
        val file = File.createTempFile("webapi", ".json").apply { writeText(data.toString()); deleteOnExit() }
        start(file.path)
        val model = viewModel()
        model.onStart()
        // The answer is applied on the main looper, which runs only when idled here.
        model.totalPages = -1
        idleUntil { model.totalPages == 0 }

        // What NotificationBindingImpl2 shows the empty view from (the binding waits for the app's mapper).
        assertTrue(model.hasData.get())
        assertTrue(model.listeners.isEmpty())
        assertTrue(calls.isEmpty())
    }

    @Test
    fun aRefusedLoadAsksToLogInAndConfirmingMovesToLogin() {
        start()
        viewModel(loggedIn = false)
        idleUntil { "moveToLogin" in calls }
        assertEquals(listOf("showAlertDialog", "moveToLogin"), calls)
    }
}
