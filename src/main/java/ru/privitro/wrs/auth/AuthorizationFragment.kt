/*
 * Shows the login form and passes each edit of the user name, password and server to
 * AuthorizationViewModel; the button starts doAuth. While the view is at least STARTED, the
 * fragment collects uiState. It toggles the loading overlay and hides the keyboard on request. It
 * puts each error text into a snackbar. On success it opens ChecklistsListActivity and finishes
 * the host activity.
 */
package ru.privitro.wrs.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.hideKeyboard
import ru.privitro.wrs.lib.databinding.FragmentAuthBinding
import ru.privitro.wrs.ui.main.ChecklistsListActivity

/**
 * Login with user name, password and server (the authorization used before Keycloak). Errors are
 * shown once and then reset in the view model.
 */
class AuthorizationFragment : Fragment() {

    /**
     * The backing field is nullable so the view can be released in onDestroyView while the
     * fragment instance lives on.
     */
    private var _binding: FragmentAuthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Resolved lazily from Koin on first use.
     */
    private val viewModel: AuthorizationViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved values are set before the text listeners are attached, so filling the fields
        // does not call the setters back. The password field is never prefilled.
        binding.authInputUsernameInput.setText(viewModel.savedUsername)
        binding.authInputServerInput.setText(viewModel.savedServer)
        // A null Editable is passed on as an empty string, so the view model never receives null.
        binding.authInputUsernameInput.doAfterTextChanged { viewModel.setUsername(it?.toString() ?: "") }
        binding.authInputPasswordInput.doAfterTextChanged { viewModel.setPassword(it?.toString() ?: "") }
        binding.authInputServerInput.doAfterTextChanged { viewModel.setServer(it?.toString() ?: "") }
        binding.authLoginButton.setOnClickListener { viewModel.doAuth() }

        // Collection is tied to the view lifecycle and starts again each time the view returns to
        // STARTED, so no state is applied to a stopped or destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.loadingOverlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    if (state.isHideKeyboard) hideKeyboard()
                    // The three error kinds are checked independently, so a single state can show
                    // up to three snackbars, each followed by its own reset.
                    state.errorMessageResId?.let {
                        showSnack(getString(it))
                        viewModel.resetErrorMessage()
                    }
                    state.errorMessage?.let {
                        showSnack(it)
                        viewModel.resetErrorText()
                    }
                    state.authError?.let {
                        showSnack(it)
                        viewModel.resetAuthError()
                    }
                    // Finishing the host activity removes the login screen, so Back from the
                    // checklist list does not return to it.
                    if (state.isAuthSuccess) {
                        val intent = Intent(context, ChecklistsListActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the view makes the binding getter fail fast if anything uses it after the view
        // is gone.
        _binding = null
    }

    private fun showSnack(message: String) {
        CustomSnackbar.show(binding.root, message, null)
    }
}
