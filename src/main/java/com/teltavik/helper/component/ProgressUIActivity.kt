/*
 * Runs a loading screen whose bar reads progressState. Two coroutines start in lifecycleScope
 * after setContent, so both are cancelled when the activity is destroyed. One runs the block built
 * by ProgressUIFlowLambda. The other adds one 0.1 step or, once the bar is full, invokes a
 * ProgressNavigateCallback.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.foundation.BaseComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.ProgressNavigateCallback
import app.ui.ProgressUIFlowLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import app.ui.ProgressScreenContent

class ProgressUIActivity : BaseComponentActivity() {
    /**
     * Builds a ProgressNavigateCallback over the given activity with 0 and invokes it at once.
     */
    private fun navigateToOnBoarding(supportAd: Boolean, activity: ProgressUIActivity) = ProgressNavigateCallback(activity, 0)()

    /**
     * lazy receives the callback as its initializer, so the callback runs only on the first read
     * of value and its result is cached.
     */
    val progressLazy = lazy(ProgressNavigateCallback(this, 2))

    val progressState = mutableFloatStateOf(0f)

    /**
     * Its size decides supportAd: any element makes it true.
     */
    val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProgressScreenContent(
                activity = this
            )
        }

        // Clamped so overshoot stops at full: 0.95 + 0.1 = 1.05 becomes 1.
        val updateUI = {
            progressState.floatValue = (progressState.floatValue + 0.1f).coerceIn(0f, 1f)
        }

        // Runs alongside the flow below, each with its own callback built with 0.
        lifecycleScope.launch(block = ProgressUIFlowLambda(ProgressNavigateCallback(this, 0), this))
        lifecycleScope.launch {
            // flowOf(Unit) emits once, so each collection takes a single step. Starting from 0,
            // that step only raises the bar to 0.1.
            flowOf(Unit)
                .onEach {
                    if (progressState.floatValue >= 1f) {
                        navigateToOnBoarding(
                            supportAd = items.size > 0,
                            activity = this@ProgressUIActivity
                        )
                    } else updateUI()
                }
                .onCompletion {
                    // Runs after the flow ends, normally or by exception, and holds collect back
                    // for 150 ms.
                    delay(150)
                }
                .retry {
                    // The predicate always returns true, so every upstream exception is printed
                    // and the single step is tried again.
                    it.printStackTrace(); true
                }
                .catch {
                    updateUI()
                }
                .collect()
        }
    }

    /**
     * A 175×14 dp pill: 7 dp corners are half the height, which gives round ends. The progress
     * lambda is read at draw time, and a zero gap with an empty stop indicator leaves one
     * continuous white bar over the white_50 track.
     */
    @Composable
    fun OnLinearProgressView() = LinearProgressIndicator(
        progress = { progressState.floatValue },
        modifier = Modifier
            .width(175.dp)
            .height(14.dp)
            .clip(RoundedCornerShape(7.dp))
            .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(7.dp)),
        color = colorResource(R.color.white),
        trackColor = colorResource(R.color.white_50),
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )

}
