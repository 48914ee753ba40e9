/*
 * Inflates the app's real layouts through DataBindingUtil under Robolectric and checks that the
 * bindings move values in both directions. Variables become text and visibility, a switch toggle
 * goes back into an ObservableBoolean and a Consumer, and clicks reach item callbacks or a view
 * model. The interfaces the view models need come from recorder, as dynamic proxies that log
 * method names and return null. Each test sets its variables and then calls
 * executePendingBindings, because bound views only change once the pending binding work has run.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.test.core.app.ApplicationProvider
import app.AppHolder
import app.membership.prefs.PreferenceStore2
import app.message.PushSettingsStore
import app.notification.NotificationItem
import app.push.message.PushMessage
import app.service.ApiService
import app.tms.item.TmsMessageItem
import app.tms.message.ItemCallback
import com.alroro.app.BR
import com.alroro.app.R
import com.alroro.app.viewmodel.main.LockScreenViewModel
import com.alroro.app.viewmodel.smartorder.OrderStoreSelectionViewModel
import com.alroro.app.vo.Notification
import io.reactivex.functions.Consumer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each binding is built by DataBindingUtil through the app's mapper, as the screens build them.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * This is Robolectric's application. bind wraps it in AppTheme so that themed attributes in
     * the layouts can be resolved.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A stand-in for an interface the app's screens implement: it records the members called. */
    private inline fun <reified T> recorder(calls: MutableList<String>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            // Every proxied call returns null, so a member with a primitive return type would fail
            // when unboxed. Only void or object-returning members can be used through a recorder.
            null
        } as T

    /** Inflates the layout through DataBindingUtil, which builds its binding with the app's mapper. */
    private fun <B : ViewDataBinding> bind(layout: Int): B =
        DataBindingUtil.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)), layout, null, false)

    @Test
    fun emptyViewShowsItsMessageOnlyWhileShown() {
        // The empty_view layout produces a TextWithSwitchBindingImpl. Setting showSwitch to false
        // must hide toggleLayout while the description is still shown.
        val binding = bind<TextWithSwitchBindingImpl>(R.layout.empty_view)
        binding.setDescription("Nothing here")
        binding.setShowSwitch(false)
        binding.executePendingBindings()
        assertEquals("Nothing here", binding.labelText.text.toString())
        assertEquals(View.GONE, binding.toggleLayout.visibility)
    }

    @Test
    fun switchRowWritesAToggleBackAndReportsIt() {
        val binding = bind<SwitchSettingBindingImpl>(R.layout.item_view_text_with_switch_type)
        val checked = ObservableBoolean(true)
        val reported = mutableListOf<Boolean>()
        binding.setTitle("Push notifications")
        binding.setChecked(checked)
        binding.setCheckedSource(Consumer { reported += it })
        binding.executePendingBindings()
        assertEquals("Push notifications", binding.titleView.text.toString())
        assertTrue(binding.switchView.isChecked)

        binding.switchView.isPressed = true // a user's tap, not a value set by a binding
        binding.switchView.performClick()
        // One tap reports false to the Consumer exactly once and also writes false into the bound
        // ObservableBoolean.
        assertEquals(listOf(false), reported)
        assertFalse(checked.get())
    }

    @Test
    fun noticeRowShowsTitleBodyAndDate() {
        val binding = bind<ExcludedPointItemBinding>(R.layout.item_recycler_view_notification)
        val notice = Notification("N", "1", "Opening hours", "Open until 9", "", "2024-01-02")
        binding.setVariable(BR.viewModel, NotificationItem(notice))
        binding.executePendingBindings()
        // The notice's title, body and date land in thirdText, firstText and secondText, so the
        // view names do not follow field order.
        assertEquals("Opening hours", binding.thirdText.text.toString())
        assertEquals("Open until 9", binding.firstText.text.toString())
        assertEquals("2024-01-02", binding.secondText.text.toString())
    }

    @Test
    fun pushInboxRowFormatsItsDateAndPassesAClickToItsCallback() {
        val message = PushMessage().apply {
            pushTitle = "Coupon"
            pushMsg = "Half price today"
            // regDate is in yyyyMMddHHmmss form. The row is expected to show it as yyyy.MM.dd
            // HH:mm, with the seconds dropped.
            regDate = "20240102153000"
            map1 = "CU"
        }
        val item = TmsMessageItem(message)
        var clicked: TmsMessageItem? = null
        // The click must reach this callback with the very item that was bound, which assertSame
        // checks by identity.
        item.callback = ItemCallback { clicked = it }
        val binding = bind<MessageItemBinding>(R.layout.tms_message_item)
        binding.setVariable(BR.viewModel, item)
        binding.executePendingBindings()
        assertEquals("2024.01.02 15:30", binding.titleText.text.toString())
        assertEquals("Coupon", binding.priceText.text.toString())
        assertEquals("Half price today", binding.subtitleText.text.toString())

        binding.itemLayout.performClick()
        assertSame(item, clicked)
    }

    @Test
    fun storeSelectionPagesItsTwoStoreTabsAndConfirmClosesTheScreen() {
        val calls = mutableListOf<String>()
        val navigator = recorder<ApiService>(calls)
        AppHolder.application = app
        val binding = bind<OrderStoreSelectionBinding2>(R.layout.activity_order_store_selection)
        binding.setVariable(BR.viewModel, OrderStoreSelectionViewModel(navigator))
        binding.executePendingBindings()
        // The pager's adapter comes from binding the view model, and the test expects one page per
        // store tab, titled in tab order.
        val pages = binding.mPager.adapter!!
        assertEquals(2, pages.count)
        assertEquals("Nearest stores", pages.getPageTitle(0))
        assertEquals("My stores", pages.getPageTitle(1))

        // mIconThree is the confirm control. Its click must reach the navigator as exactly one
        // closeAfterConfirm call and nothing else.
        binding.mIconThree.performClick()
        assertEquals(listOf("closeAfterConfirm"), calls)
    }

    @Test
    fun lockScreenKeysFillTheDotsAndBackspaceTakesOneAway() {
        // The recorders' interface types are inferred from the constructor parameters. Their
        // recorded calls are never inspected; only the key presses matter here.
        val repository = PushSettingsStore(PreferenceStore2(app), recorder(mutableListOf()))
        val viewModel = LockScreenViewModel(recorder(mutableListOf()), repository)
        val binding = bind<LockScreenBindingImpl>(R.layout.activity_lock_screen)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        binding.oneButton.performClick()
        binding.twoButton.performClick()
        binding.executePendingBindings()
        // After two digits, inputLength is 2, so the second dot is selected and the third is not.
        assertEquals(2, viewModel.inputLength.get())
        assertTrue(binding.indicator2.isSelected)
        assertFalse(binding.indicator3.isSelected)

        // The back key removes one digit, which deselects the second dot. The status text must
        // still show the password prompt.
        binding.backButton.performClick()
        binding.executePendingBindings()
        assertFalse(binding.indicator2.isSelected)
        assertEquals("Enter your lock password", binding.statusText.text.toString())
    }
}
