/*
 * Shows a list of menu rows from AccountDelViewModel and routes taps by function code: 2 opens a
 * web page, 3 relaunches this screen under another action, and 4 opens a confirmation dialog.
 * Confirming in the dialog calls deleteAccount. A non-null value from accountDelResult shows a
 * toast, calls UserManager.resetEcpmReported and starts a fresh task.
 */
package JallaRo

import JallaRo.UserManager
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseSearchActivity
import app.webview2.WebActivity2
import databinding.UserInfoBinding
import app.context.ToastHelper
import strings.Strings
import app.context.ToastStyle as ToastType
import app.window.WindowHelper

class UserInfoActivity : BaseSearchActivity(), FunctionCodeHandler, CancelListener {

    override val binding: UserInfoBinding by lazy {
        UserInfoBinding.inflate(layoutInflater)
    }
    override val viewModel: AccountDelViewModel by viewModels()
    /**
     * The dialog is built lazily on first show and receives this activity, which implements
     * CancelListener.
     */
    val dialog: CancelDialogFragment by lazy { CancelDialogFragment(this) }

    val adapter: FunctionItemAdapter by lazy {
        FunctionItemAdapter(this, this)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setupContent() {
        WindowHelper.setLightStatusBar(this, false)
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        // Only the current value of menuItemsFlow is read, so later emissions do not refresh the
        // list.
        adapter.setItems(viewModel.menuItemsFlow.value, true)

        // Once the account is deleted, restart the app in a new, cleared task
        lifecycleScope.launchWhenCreated {
            viewModel.accountDelResult.collect { resp ->
                if (resp != null) {
                    ToastHelper.showGlobalToast("", "", ToastType.DEFAULT)

                    UserManager.resetEcpmReported()

                    val intent = Intent(getPackageName() + Strings.decode("", ""))
                    intent.addCategory(Strings.decode("", ""))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Combined with NEW_TASK, this clears the existing task, including this
                    // screen, before the new activity starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCancelRequested() {
        viewModel.deleteAccount()
    }

    override fun handleCode(functionCode: Int) {
        if (functionCode == 2) {
            WebActivity2.start(this, Strings.decode("", ""))
        } else if (functionCode == 3) {
            // Relaunch this screen's own intent under a new action
            getIntent().setAction(getPackageName() + Strings.decode("", ""))
            // The same Intent object is reused, so its extras carry over.
            startActivity(getIntent())
        } else if (functionCode == 4) {
            // Any other code is ignored.
            dialog.show(getSupportFragmentManager(), Strings.decode("", ""))
        }
    }

}
