/*
 * Checks ProgressConsumer, which takes a position and duration pair for a player. When both values
 * are present it publishes one ProgressChanged on the player's event bus and stores both values on
 * the player. When one is null it does neither. The bus is watched by a test observer made once
 * per test instance.
 */
package app.player.progress

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer
import com.zenvitec.buzzvideo.redux.PlayerEvents
import org.junit.Assert.assertEquals
import org.junit.Test

/** The video player's progress: a position and a duration read together are published and kept. */
class ProgressConsumerTest {
    private val player = ExoVideoPlayer(null, null)
    private val events = player.eventBus.test()

    @Test
    fun aPairWithBothValuesIsPublishedOnceAndKept() {
        ProgressConsumer<Any>(player).accept(Pair(4_000L, 30_000L))
        events.assertValueCount(1)
        val progress = events.values()[0] as PlayerEvents.ProgressChanged
        assertEquals(4_000L, progress.position)
        assertEquals(30_000L, progress.duration)
        assertEquals(4_000L, player.position)
        assertEquals(30_000L, player.duration)
    }

    @Test
    fun aPairWithAMissingValueIsDropped() {
        player.position = 1_000L
        // The null position drops the whole pair, so even the non-null duration of 30000 is not
        // stored and duration stays 0.
        ProgressConsumer<Any>(player).accept(Pair(null, 30_000L))
        events.assertNoValues()
        assertEquals(1_000L, player.position)
        assertEquals(0L, player.duration)
    }
}
