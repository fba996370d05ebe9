/*
 * Shows a splash screen that reveals the logo with a circular animation, lists any messages from
 * the shared view model, and opens either the dashboard or the login screen when the button is
 * tapped. onCreate asks the view model for messages and login status, then collects messages into
 * the message view. The click reads the first login-status value.
 */
package com.pelvanix.jskrmtloc.ui.welcome

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelvanix.jskrmtloc.databinding.ActivitySplashBinding
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ActivitySplash : Hilt_ActivitySplash() {

    /**
     * This is assigned in onCreate before any listener, delayed task or collector can read it.
     */
    lateinit var binding: ActivitySplashBinding
    private val sharedViewModel: SharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

            // anim() reads the logo's measured size, which is zero until the view has been laid
            // out. Posting to the main looper runs it on the UI thread 700 ms after onCreate.
            Handler(Looper.getMainLooper()).postDelayed({
                anim()
            }, 700)

        binding.btnJSK.setOnClickListener{
            // A further tap while the splash is finishing opens nothing more.
            if (isFinishing) return@setOnClickListener
            // The coroutine is tied to the activity and is cancelled if the activity is destroyed
            // before loginStatus emits.
            lifecycleScope.launch {
                // The current value decides between the dashboard and the login screen, and
                // finish() closes the splash either way.
                sharedViewModel.loginStatus.first().let{
                    if (it) {
                        startActivity(Intent(this@ActivitySplash, DashboardActivity::class.java))
                        finish()
                    } else {
                        startActivity(Intent(this@ActivitySplash, LoginActivity::class.java))
                        finish()
                    }
                }
            }
        }

        binding.appVersion.text = "Version : 2.1"
        // Both requests start before collection. launch in observeMessages returns at once, so
        // onCreate does not block.
        sharedViewModel.getMessages()
        sharedViewModel.getLoginStatus()
        observeMessages()
    }

    private fun observeMessages() {
        lifecycleScope.launch {
            // Collection runs until lifecycleScope is cancelled when the activity is destroyed.
            sharedViewModel.messages.collect {
                when(it) {
                    RequestState.Idle -> {
                        Log.d(TAG, "Messages: idle")
                    }
                    RequestState.Loading -> {
                        // Only Loading hides the view. Error, and a Success with an empty list,
                        // leave its visibility as it was.
                        binding.messageView.visibility = View.GONE
                        Log.d(TAG, "Messages: Loading")
                    }
                    is RequestState.Error -> {
                        Log.d(TAG, "Messages Error: ${it.error?.message}")
                    }
                    is RequestState.Success -> {
                        Log.d(TAG, "Messages Success: ${it.data}")
                        if (it.data.isNotEmpty()) {
                            binding.messageView.visibility = View.VISIBLE
                            binding.messageView.setList(it.data)
                        }
                    }
                }
            }
        }
    }


    /**
     * This function is responsible for setting up the animation and reveal effect.
     */
    private fun anim() {
        val viewLogo = binding.viewLogo
        // The reveal is centred on the logo, in the logo's own coordinates. For example, a width
        // of 200 gives cx = 100.
        val cx =
            viewLogo.width / 2
        val cy = viewLogo.height / 2

        // get the final radius for the clipping circle
        val finalRadius = viewLogo.width.coerceAtLeast(viewLogo.height)

        // create the animator for this view (the start radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(viewLogo, cx, cy, 0f, finalRadius.toFloat())
        anim.apply {
            // The reveal lasts 1500 ms.
            duration = 1500
            // The listener only logs each event, and nothing else waits on the animation.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.d(TAG, "onAnimationStart: ")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.d(TAG, "onAnimationEnd: ")
                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.d(TAG, "onAnimationCancel: ")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    Log.d(TAG, "onAnimationRepeat: ")
                }

            })
        }
        // The logo is made visible just before start, so the clip grows from a zero radius over a
        // visible view.
        viewLogo.visibility = View.VISIBLE

        anim.start()
    }

    companion object {
        /**
         * The tag used by every log call in this activity.
         */
        private const val TAG = "SplashScreen"
    }
}
