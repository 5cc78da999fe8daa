/*
 * Runs the app's startup sequence as a state machine driven by splashStatus. Stored login and
 * device data are loaded on the IO dispatcher and old affiliate records are pruned. checkStatus
 * then handles the current status: it fetches data, starts a child activity or shows a dialog, and
 * re-enters itself after each status change. Activity results and dialog buttons set the next
 * status and resume through refresh or checkStatus. A pre-draw listener on the activity content
 * suppresses drawing until a status that shows something or ends the sequence is reached, and
 * onResume re-runs the states that show a dialog.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.Constants.SplashStatus
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.extension.console
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.NotificationHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation
import jp.co.lanvavio.ticketpia.databinding.FragmentSplashBinding
import jp.co.lanvavio.ticketpia.presentation.action.SplashAction
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : CommonFragment<FragmentSplashBinding>() {

    /**
     * Built at construction from the base class's requestHelper. Only the APP_TOKEN_UPDATE step
     * uses it, for the token update request.
     */
    internal val action = SplashAction(requestHelper)
    /**
     * Current step of the sequence. It is lateinit, so it must be set in onCreate before the
     * pre-draw listener or onResume reads it.
     */
    private lateinit var splashStatus: Constants.SplashStatus
    /**
     * True only when the stored device information had isFirstBoot set at this launch. It decides
     * between WALK_THROUGH and DEVICE_TOKEN_REGISTER for users who are not logged in, and it is
     * passed to the login activity.
     */
    private var isFirstBoot = false
    /**
     * Set when instance state is saved and cleared in onStart and onViewCreated. It lets onStart
     * know the fragment is coming back from the background.
     */
    private var isBackground = false

    /**
     * Non-null while the unauthenticated dialog is showing, so a second one is not stacked on it.
     * The dialog's OK callback resets it to null.
     */
    private var unauthenticatedErrorDialog: Dialog? = null
    /**
     * Holds the optional or forced update dialog. It is dismissed before a replacement is shown
     * and when returning from the background.
     */
    internal var systemDialog: Dialog? = null
    private var systemErrorDialog: Dialog? = null
    /**
     * Filled from a successful token update or a RETRY_TEL_AUTH failure and handed to the login
     * activity. It is empty when the result carries no id.
     */
    private var loginId: String = ""

    /**
     * Filled by maintenanceRequest and read by the MAINTENANCE dialog, which uses an empty title
     * when this is null.
     */
    var maintenanceTitle: String? = null
    var maintenanceMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before prepareTasks, which uses dataBaseHelper from onViewCreated.
        prepareHelpers()

        // CONF is the entry step of the sequence. The config fetch for it starts from
        // prepareTasks.
        splashStatus = Constants.SplashStatus.CONF

        activity?.apply {
            this.findViewById<View>(android.R.id.content)?.also { content ->
                content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        return when (splashStatus) {
                            SplashStatus.GO_TO_TOP,
                            SplashStatus.PRIVACY_POLICY,
                            SplashStatus.FORCE_UPDATE,
                            SplashStatus.ANY_UPDATE,
                            SplashStatus.MAINTENANCE,
                            SplashStatus.UNAUTHENTICATED_ERROR,
                            SplashStatus.DEVICE_TOKEN_REGISTER,
                            SplashStatus.SYSTEM_ERROR,
                            SplashStatus.END -> {
                                // Removed before returning true so later frames draw without
                                // checking the status again.
                                content.viewTreeObserver.removeOnPreDrawListener(this)
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isBackground = false
        // Evaluated before loading starts. False means the launch came from the Google login deep
        // link, and the sequence is not started from prepareTasks.
        val checkStatusPermissionFlag = judgeCheckStatus()

        restoreTransition(view)

        // リソース等読み込み
        launch {
            // Runs on the fragment's coroutine scope, so the view setup is not blocked while data
            // loads.
            prepareTasks(checkStatusPermissionFlag)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved state marks the fragment as going to the background. onStart reacts to this when
        // it comes back.
        isBackground = true
    }

    override fun onStart() {
        // Coming back from the background dismisses the update dialog. Because onStart precedes
        // onResume, onResume can then re-run checkStatus, which presents the dialog again for
        // FORCE_UPDATE or ANY_UPDATE.
        if (isBackground) {
            isBackground = false
            systemDialog?.dismiss()
        }
        super.onStart()
    }

    /**
     * Enables or disables every item of the activity's bottom navigation, and does nothing if the
     * view is not found. Items are disabled on error or maintenance and re-enabled when going to
     * the top screen or after the unauthenticated dialog.
     */
    private fun bottomNavigationEnabled(enabled: Boolean) {
        activity?.findViewById<BottomNavigationView>(R.id.navigation)?.also { navigationView ->
            val menu = navigationView.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.isEnabled = enabled
            }
        }
    }

    private fun prepareHelpers() {
        activity?.also { activity ->
            dataBaseHelper = DatabaseHelper(activity.application)
            firebaseHelper = FirebaseHelper.getInstance(activity)
        }
    }

    private suspend fun prepareTasks(checkStatusPermissionFlag: Boolean) {
        // Everything in this block runs on the IO dispatcher. withContext returns only after the
        // coroutines launched from its own scope have finished.
        withContext(Dispatchers.IO) {
            // Awaited before the first-boot check and checkStatus, which read the values it loads.
            loadDatabase()
            checkAffiliateInformation()
            checkNtAffiliateInformation()

            // On a first boot, the stored flag is cleared and persisted, while the fragment keeps
            // isFirstBoot set for this launch. activityFinish sets the flag back to true if the
            // user declines the walk-through or privacy policy, so the next launch counts as a
            // first boot again.
            if (AppSettings.get().deviceInformation?.isFirstBoot == true) {
                val deviceInformation = AppSettings.get().deviceInformation ?: return@withContext
                deviceInformation.isFirstBoot = false

                // Launched as a child of the withContext scope, so prepareTasks does not return
                // until this update completes.
                launch { updateDeviceInformation(deviceInformation) }

                AppSettings.get().deviceInformation = deviceInformation

                isFirstBoot = true
            }
            // Starts the sequence at CONF unless the launch came from the Google login deep link.
            if (checkStatusPermissionFlag) {
                checkStatus()
            }

            // UI表示後の処理
            launch(Dispatchers.Main) {
                // Launched on the main dispatcher so this task runs on the UI thread after the
                // loading steps.
                initializeRtoasterTask()
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed. A true result continues to LOGIN, and any other result closes the app.
     */
    private val walkThroughActivityLauncher = registerForActivityResult(WalkThroughActivity.StartActivityResult()) { result ->
        if (result) {
            onWalkThroughTransactionResult()
        } else {
            activityFinish()
        }
    }

    private val privacyPolicyActivityLauncher = registerForActivityResult(PrivacyPolicyActivity.StartActivityResult()) { result ->
        when (result) {
            // CONFIRM_CODE saves the current privacy policy date and resumes the sequence.
            // NOT_CONFIRM_CODE closes the app. Any other code leaves the status as it is.
            PrivacyPolicyActivity.CONFIRM_CODE -> {
                onPrivacyPolicyTransactionResult()
            }
            PrivacyPolicyActivity.NOT_CONFIRM_CODE -> {
                activityFinish()
            }
            else -> {
            }
        }
    }

    private fun onWalkThroughTransactionResult() {
        // Going through refresh lets the LOGIN branch check loginFlowFlg before launching the
        // login activity.
        splashStatus = SplashStatus.LOGIN
        refresh()
    }

    private fun onPrivacyPolicyTransactionResult() {
        // Without stored device information, nothing is saved and the status stays PRIVACY_POLICY.
        val deviceInformation = AppSettings.get().deviceInformation ?: return

        // Copying the current date makes the comparison in APP_TOKEN_UPDATE match, so the privacy
        // policy is not shown again.
        deviceInformation.privacyPolicyUpdatedDate = AppSettings.get().privacyPolicyUpdatedDate
        launch { dataBaseHelper.updateDeviceInformation(deviceInformation) }

        AppSettings.get().deviceInformation = deviceInformation

        // Resumes at APP_TOKEN_UPDATE, which runs the privacy check again and then the token
        // update.
        splashStatus = SplashStatus.APP_TOKEN_UPDATE
        checkStatus()
    }

    private fun activityFinish() {
        // Without stored device information, the method returns before clearing the back stack or
        // finishing the activity.
        val deviceInformation = AppSettings.get().deviceInformation ?: return
        deviceInformation.isFirstBoot = true
        launch { dataBaseHelper.updateDeviceInformation(deviceInformation) }
        TransitionHelper.deleteBackStack()
        activity?.finish()
    }

    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        // Success goes to the top screen, and TelAuth opens the login activity again with the
        // returned url. Any other result continues without login through DEVICE_TOKEN_REGISTER.
        when (activityResult) {
            is LoginActivity.ActivityResult.Success -> {
                splashStatus = SplashStatus.GO_TO_TOP
                checkStatus()
            }
            is LoginActivity.ActivityResult.TelAuth -> {
                loginActivityLauncher.launch(LoginActivity.ActivityInput(url = activityResult.url, isFirstBoot = isFirstBoot))
            }
            else -> {
                splashStatus = SplashStatus.DEVICE_TOKEN_REGISTER
                refresh()
            }
        }
    }

    private suspend fun loadDatabase() {
        // The three loads run one after another in this order, each awaited before the next.
        dataBaseHelper.loadLoginInformation()
        dataBaseHelper.loadDeviceInformation()
        dataBaseHelper.loadProbanceTracking()
    }

    private fun checkAffiliateInformation() {
        // Runs on the fragment scope, so prepareTasks does not wait for the deletion. The cutoff
        // is two years before now, formatted as yyyy-MM-dd/HH:mm:ss and passed as the record's
        // date with an empty first field.
        launch {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -2)
            val localDateTime = SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.JAPAN).format(calendar.time)
            val affiliateInformation = AffiliateInformation("", localDateTime)
            dataBaseHelper.deleteExpiredAffiliateInformation(affiliateInformation)
        }
    }

    private fun checkNtAffiliateInformation() {
        // Same pattern as checkAffiliateInformation, but the cutoff is seven days before now and
        // the first two fields are empty.
        launch {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            val localDateTime = SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.JAPAN).format(calendar.time)
            val ntAffiliateInformation = NtAffiliateInformation("", "", localDateTime)
            dataBaseHelper.deleteExpiredNtAffiliateInformation(ntAffiliateInformation)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-runs checkStatus for the states that show a screen or dialog. This brings back, for
        // example, the update dialog after returning from the store. END and in-progress steps are
        // left alone.
        when (splashStatus) {
            SplashStatus.GO_TO_TOP,
            SplashStatus.PRIVACY_POLICY,
            SplashStatus.FORCE_UPDATE,
            SplashStatus.ANY_UPDATE,
            SplashStatus.MAINTENANCE,
            SplashStatus.UNAUTHENTICATED_ERROR,
            SplashStatus.DEVICE_TOKEN_REGISTER,
            SplashStatus.SYSTEM_ERROR,
            -> {
                checkStatus()
            }
            else -> {}
        }
    }

    private fun checkStatus() {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return

        "checkStatus() splashStatus: %s".format(splashStatus).console("PIASPAPL-1522")

        // Each step either sets the next status and calls checkStatus again, or shows UI whose
        // result or button sets the next status and resumes.
        when (splashStatus) {
            SplashStatus.CONF -> {
                launch {
                    val result = withContext(coroutineContext) {
                        fetchConfigResult()
                    }
                    // On success, the config result supplies the next status, such as an update,
                    // maintenance or token step. On failure, ERROR and LIBRARY_ERROR lead to
                    // SYSTEM_ERROR, MAINTENANCE runs handleFailedStatus before showing the
                    // maintenance dialog, and any other pattern ends the sequence.
                    if (result is ResponseResult.Success) {
                        result.data?.also {
                            splashStatus = it
                        }
                    } else if (result is ResponseResult.Failure) {
                        when (result.errorResult.result) {
                            ErrorResultPattern.ERROR, ErrorResultPattern.LIBRARY_ERROR -> {
                                bottomNavigationEnabled(false)
                                splashStatus = SplashStatus.SYSTEM_ERROR
                            }
                            ErrorResultPattern.MAINTENANCE -> {
                                withContext(coroutineContext) {
                                    handleFailedStatus(result)
                                }
                                bottomNavigationEnabled(false)
                                splashStatus = SplashStatus.MAINTENANCE
                            }
                            else -> {
                                splashStatus = SplashStatus.END
                            }
                        }
                    }
                    checkStatus()
                }
            }

            SplashStatus.APP_TOKEN_UPDATE -> {
                launch {
                    // Checked before the token update. A missing device record or a different
                    // stored date both send the user to the privacy policy.
                    if (AppSettings.get().deviceInformation?.privacyPolicyUpdatedDate != AppSettings.get().privacyPolicyUpdatedDate) {
                        // プライバシーポリシー最終更新日が異なる場合はプライバシーポリシー画面を実行
                        splashStatus = SplashStatus.PRIVACY_POLICY
                        checkStatus()
                        return@launch
                    }

                    // ログイン済みの場合
                    if (LoginHelper.checkLogin()) {
                        // The two launchers are passed to the action to save or delete the login
                        // information. A success supplies the next status and the login id.
                        val result = action.fetchUpdateTokenApiRequest(
                            updateLoginInfo = SplashFragmentLoginInformationLauncher(this@launch, this@SplashFragment),
                            deleteLoginInfo = SplashFragmentDeleteLauncher(this@launch, this@SplashFragment),
                        )

                        if (result is ResponseResult.Success) {
                            result.data?.also { updateTokenResult ->
                                splashStatus = updateTokenResult.status
                                loginId = updateTokenResult.loginId ?: ""
                            }
                            checkStatus()
                        } else if (result is ResponseResult.Failure) {
                            when (result.errorResult.result) {
                                // Only UNAUTHENTICATED falls through to the lines below, because
                                // both other branches return. It logs out, deletes the stored
                                // login and shows the unauthenticated dialog.
                                ErrorResultPattern.UNAUTHENTICATED -> {
                                    LoginHelper.logout(requestHelper)
                                }
                                ErrorResultPattern.RETRY_TEL_AUTH -> {
                                    loginId = result.get().loginId ?: ""
                                    splashStatus = SplashStatus.LOGIN
                                    checkStatus()
                                    return@launch
                                }
                                else -> {
                                    bottomNavigationEnabled(false)
                                    splashStatus = SplashStatus.SYSTEM_ERROR
                                    checkStatus()
                                    return@launch
                                }
                            }
                            dataBaseHelper.deleteLoginInformation()
                            bottomNavigationEnabled(false)
                            splashStatus = SplashStatus.UNAUTHENTICATED_ERROR
                            checkStatus()
                        } else {
                            checkStatus()
                        }
                    } else {
                        if (isFirstBoot) {
                            // アプリ初回起動の場合
                            splashStatus = SplashStatus.WALK_THROUGH
                            checkStatus()
                            return@launch
                        } else {
                            // 初回起動ではない場合
                            splashStatus = SplashStatus.DEVICE_TOKEN_REGISTER
                            checkStatus()
                            return@launch
                        }
                    }
                }
            }

            SplashStatus.PRIVACY_POLICY -> {
                privacyPolicyActivityLauncher.launch(null)
            }

            SplashStatus.WALK_THROUGH -> {
                walkThroughActivityLauncher.launch(null)
            }

            SplashStatus.LOGIN -> {
                // No login activity is launched while LoginHelper.loginFlowFlg is set.
                if (!LoginHelper.loginFlowFlg) {
                    loginActivityLauncher.launch(LoginActivity.ActivityInput(loginId = loginId, isFirstBoot = isFirstBoot))
                }
            }

            SplashStatus.DEVICE_TOKEN_REGISTER -> {
                // The device token request and account id cooperation are started without waiting,
                // and the sequence moves straight on to GO_TO_TOP. Cooperation runs only when
                // login information exists, using the fragment scope's context.
                NotificationHelper.getDeviceToken(SplashFragmentCheckStatusLaunch)
                AppSettings.get().loginInformation?.also {
                    accountIdCooperation(coroutineContext)
                }
                splashStatus = SplashStatus.GO_TO_TOP
                checkStatus()
            }

            SplashStatus.GO_TO_TOP -> {
                // Set to END before the transition, so onResume and the draw listener treat the
                // sequence as finished. If the view is null, no transition happens.
                splashStatus = SplashStatus.END
                AppSettings.get().isBackgroundFlg = false

                view?.also { view ->
                    bottomNavigationEnabled(true)
                    val directions = SplashFragmentDirections.actionSplashFragmentToTopFragment()
                    TransitionHelper.transition(view, directions)
                }
            }

            SplashStatus.FORCE_UPDATE -> {
                // 強制アップデートダイアログ
                presentForceUpdateDialog()
            }

            SplashStatus.ANY_UPDATE -> {
                presentAnyUpdateDialog()
            }

            SplashStatus.MAINTENANCE -> {
                // OK restarts the sequence from CONF.
                showMaintenanceDialog(
                    activity,
                    SystemDialogData(
                        title = maintenanceTitle ?: "",
                        message = maintenanceMessage,
                        okButtonText = getString(R.string.version_up_dialog_button),
                        okCallback = {
                            splashStatus = SplashStatus.CONF
                            refresh()
                        },
                    ),
                )
            }

            SplashStatus.UNAUTHENTICATED_ERROR -> {
                // 認証滞在なし
                presentUnauthenticatedErrorDialog {
                    bottomNavigationEnabled(true)
                    splashStatus = SplashStatus.DEVICE_TOKEN_REGISTER
                    refresh()
                }
            }

            SplashStatus.SYSTEM_ERROR -> {
                // OK restarts the sequence from CONF.
                presentSystemErrorDialog {
                    splashStatus = SplashStatus.CONF
                    refresh()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Fills the maintenance title and message from the response. On failure, it uses the default
     * title and no message, so the dialog shows only a title.
     */
    suspend fun maintenanceRequest(url: String) {
        "maintenanceRequest(url: %s)".format(url).console("PIASPAPL-1522")

        when (val result = requestHelper.maintenanceGetRequest(url)) {
            is ResponseResult.Success -> {
                result.data.also {
                    maintenanceTitle = it.title
                    maintenanceMessage = it.message
                }
            }

            is ResponseResult.Failure -> {
                maintenanceTitle = getString(R.string.version_up_dialog_title)
                maintenanceMessage = null
            }
        }
    }

    /**
     * Offers a store button through anyUpdateDialogAction and a close button that continues with
     * APP_TOKEN_UPDATE. Any previous update dialog is dismissed, and the new one is shown only
     * while the activity is not finishing.
     */
    private fun presentAnyUpdateDialog() {
        val activity = activity ?: return

        val systemDialogData = SystemDialogData(
            title = getString(R.string.update_dialog_title),
            message = getString(R.string.update_dialog_any_message),
            okButtonText = getString(R.string.update_dialog_store_button),
            okCallback = anyUpdateDialogAction(activity),
            cancelButtonText = getString(R.string.update_dialog_close_button),
            cancelCallback = {
                splashStatus = SplashStatus.APP_TOKEN_UPDATE
                checkStatus()
            },
        )

        systemDialog?.dismiss()
        this.activity?.also {
            if (!it.isFinishing) {
                systemDialog = SystemDialog.show(activity, systemDialogData)
            }
        }
    }

    /**
     * Unlike the optional update dialog, this one has no cancel button, so the sequence cannot
     * continue past it.
     */
    private fun presentForceUpdateDialog() {
        val activity = activity ?: return

        val systemDialogData = SystemDialogData(
            title = getString(R.string.update_dialog_title),
            message = getString(R.string.update_dialog_face_message),
            okButtonText = getString(R.string.update_dialog_store_button),
            okCallback = forceUpdateDialogAction(activity),
        )

        systemDialog?.dismiss()
        this.activity?.also {
            if (!it.isFinishing) {
                systemDialog = SystemDialog.show(activity, systemDialogData)
            }
        }
    }

    private fun presentUnauthenticatedErrorDialog(okCallback: () -> Unit) {
        activity?.also { activity ->
            if (!activity.isFinishing && !AppSettings.get().isBackgroundFlg && unauthenticatedErrorDialog == null) {
                unauthenticatedErrorDialog = SystemDialog.show(
                    requireContext(),
                    SystemDialogData(
                        title = getString(R.string.unauthorized_error_title),
                        message = getString(R.string.unauthorized_error_message),
                        okButtonText = getString(R.string.system_error_dialog_button_text),
                        okCallback = {
                            unauthenticatedErrorDialog = null
                            okCallback()
                        },
                    ),
                )
            }
        }
    }

    private fun presentSystemErrorDialog(okCallback: () -> Unit) {
        activity?.also { activity ->
            if (!activity.isFinishing && !AppSettings.get().isBackgroundFlg && systemErrorDialog == null) {
                systemErrorDialog = SystemDialog.show(
                    requireContext(),
                    SystemDialogData(
                        title = getString(R.string.system_error_dialog_title),
                        message = getString(R.string.system_error_dialog_message),
                        okButtonText = getString(R.string.system_error_dialog_button_text),
                        okCallback = {
                            systemErrorDialog = null
                            okCallback()
                        },
                    ),
                )
            }
        }
    }

    private fun judgeCheckStatus(): Boolean {
        // Returns false only when the launch intent's data host equals the Google login deep link
        // host. A missing intent or missing data returns true.
        activity?.intent?.data?.also { uri ->
            if (uri.host == Constants.DeepLinkHost.GOOGLE_LOGIN.value) {
                return false
            }
        }
        return true
    }

    private fun refresh() {
        // Used by activity results and dialog callbacks to resume the sequence after they change
        // the status.
        checkStatus()
    }

    private fun accountIdCooperation(coroutineContext: CoroutineContext) {
        // Launched on the fragment scope, and the caller does not wait for it. The given context
        // is passed through to accountIdCooperationTask.
        launch {
            accountIdCooperationTask(coroutineContext)
        }
    }
}
