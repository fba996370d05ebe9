/*
 * Runs the login screen. Text watchers copy non-empty field text into the shared loginRequest and
 * switch each field's error flag on or off. The sign-in click reads those same flags and only then
 * asks the view model to validate. A coroutine collects the view model's userDetails states: it
 * locks the form while loading, saves the data and opens the dashboard on success, or shows a
 * toast on error.
 */
package com.pelvanix.jskrmtloc.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.LoginRequest
import com.pelvanix.jskrmtloc.databinding.ActivityLoginBinding
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.viewmodels.LoginViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    lateinit var binding: ActivityLoginBinding
    /**
     * A single mutable request is reused for every attempt. Only the watchers and the version
     * assignment in onCreate write to it.
     */
    val loginRequest = LoginRequest()
    private val loginViewModel: LoginViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The version is set once, before any click can send the request.
        loginRequest.applicationVersion = "2.1"
        onTextChange(binding.etPassword)
        onTextChange(binding.etUsername)
        binding.btnSignIn.setOnClickListener {

            if (loginRequest.username.isEmpty()) {
                binding.tlUserName.error = "Please enter username"
                binding.tlUserName.isErrorEnabled = true
            }
            if (loginRequest.password.isEmpty()) {
                binding.tlPassword.error = "Please enter password"
                binding.tlPassword.isErrorEnabled = true
            }
            // The check uses the error flags rather than the text, so an error set either by the
            // checks above or by a watcher blocks the request.
            if (binding.tlUserName.isErrorEnabled) return@setOnClickListener
            if (binding.tlPassword.isErrorEnabled) return@setOnClickListener
            Utility.closeKeyBoard(this,it)
            loginViewModel.validateUser(loginRequest)
        }

        observeUserDetail()

    }


    private fun observeUserDetail() {
        // Collection starts once the activity is created, so states that arrive after sign-in
        // reach this handler.
        lifecycleScope.launchWhenCreated {
            // observe user details
            loginViewModel.userDetails.collect {
                // The inputs are disabled only while Loading. Every other state, including Error,
                // enables them again.
                binding.etUsername.isEnabled = it != RequestState.Loading
                binding.etPassword.isEnabled = it != RequestState.Loading
                binding.btnSignIn.isEnabled = it != RequestState.Loading
                if (it == RequestState.Loading) {
                    binding.progressLogin.isInvisible = false
                } else {
                    binding.progressLogin.isInvisible = true
                    when (it) {
                        is RequestState.Success -> {
                            // The user data is saved before the dashboard starts. Calling finish
                            // removes this screen from the back stack.
                            loginViewModel.saveUserData(it.data)
                            startActivity(Intent(this@LoginActivity, DashboardActivity::class.java))
                            finish()
                        }
                        is RequestState.Error -> {
                            // An error with a null exception or a null message shows no toast.
                            it.error?.message?.let { message ->
                                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    private fun onTextChange(editText: EditText) {
        editText.doOnTextChanged { text, _, _, _ ->
            val t: String = text?.toString() ?: ""
            // The watcher is matched by view id, so an EditText with any other id is ignored.
            when (editText.id) {
                R.id.et_username -> {
                    binding.tlUserName.isErrorEnabled = t.isEmpty()
                    if (t.isEmpty()) {
                        binding.tlUserName.error = "Please enter username"
                    } else {
                        // Empty text is never written here. If the user types "ab" and deletes it,
                        // the last write was "a", so the username stays "a". Only the error flag
                        // then blocks sign-in.
                        loginRequest.username = t
                    }
                }
                R.id.et_password -> {
                    binding.tlPassword.isErrorEnabled = t.isEmpty()
                    if (t.isEmpty()) {
                        binding.tlPassword.error = "Please enter password"
                    } else {
                        loginRequest.password = t
                    }
                }
            }
        }
    }

}
