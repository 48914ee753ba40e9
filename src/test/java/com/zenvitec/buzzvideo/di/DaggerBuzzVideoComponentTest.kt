/*
 * Checks that the video component, built by its generated factory from an app state and empty
 * collaborators, fills in a view's store and player. It injects two views from the same component
 * and then asserts on what they received. The store must wrap the very state object passed in and
 * carry eleven middlewares. The player must be an ExoVideoPlayer. Both views must share one store
 * and one player instance.
 */
package com.zenvitec.buzzvideo.di

import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzvideo.BuzzVideoView
import com.zenvitec.buzzvideo.VideoClickChecker
import com.zenvitec.buzzvideo.VideoEventListener
import com.zenvitec.buzzvideo.VideoRewardEventListener
import com.zenvitec.buzzvideo.auth.VideoAuthManager
import com.zenvitec.buzzvideo.domain.LandingBrowserUsecase
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase
import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase
import com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase
import com.zenvitec.buzzvideo.landing.VideoLandingCaller
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37 (video ads): the component builds the video graph and injects a view with its store and player. */
@RunWith(RobolectricTestRunner::class)
class DaggerBuzzVideoComponentTest {
    @Test
    fun theComponentInjectsViewsWithOneStoreAndOnePlayer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val state = BuzzVideoAppState()
        // Each collaborator is an empty anonymous object that relies on its interface's own
        // defaults, and the seventh argument is passed as null.
        val component = DaggerBuzzVideoComponent.factory().create(
            context, state, object : RequestRewardPostbackUsecase {}, object : RequestClickAndFetchVideoItemUsecase {},
            object : RequestEventUrlsUsecase {}, object : LandingBrowserUsecase {}, null, object : VideoClickChecker {},
            object : VideoAuthManager {}, object : ExoVideoPlayer.AdViewProvider {}, object : VideoLandingCaller<BuzzVideoAppState> {},
            object : VideoEventListener {}, object : VideoRewardEventListener {})
        val view = BuzzVideoView(context)
        // A second view from the same component lets the last two assertions tell a shared
        // instance from a fresh one.
        val other = BuzzVideoView(context)
        component.inject(view)
        component.inject(other)

        assertSame(state, view.store.state)
        // This pins the middleware count, so adding or removing a middleware in the graph means
        // changing this number.
        assertEquals(11, view.store.middlewares.size)
        assertTrue(view.player is ExoVideoPlayer)
        // assertSame compares identity, so both views must hold the same objects, not equal
        // copies.
        assertSame(view.store, other.store)
        assertSame(view.player, other.player)
    }
}
