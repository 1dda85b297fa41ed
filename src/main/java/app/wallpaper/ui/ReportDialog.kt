/*
 * Shows a report form over the activity. On send, the checked radio option becomes a numeric
 * reason code, and that code, the description text and reportType go to the web API. The request
 * runs on the IO scheduler and its result is handled on the main thread. Success, failure and bad
 * request each show a toast and dismiss the dialog, while a login-required response starts sign-in
 * on the activity.
 */
package app.wallpaper.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.showToast
import ads.wallpaper.subscribeBy
import app.databinding.BaseLoginActivity
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import de.appbound.wallcraft.R

class ReportDialog(
    val activity: Activity,
    theme: Int,
    val reportType: Int
) : Dialog(activity, theme) {

    private var callback: ReportCallback ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_report)
        // Replaces the window's default background with transparent so only the layout's own
        // background shows.
        window!!.decorView.setBackgroundResource(android.R.color.transparent)

        findViewById<AppCompatTextView>(ViewIds.send).setOnClickListener {
            val check = findViewById<RadioGroup>(ViewIds.types).checkedRadioButtonId
            // reason code sent with the report; 2 when no known option is checked
            var rvalue = 2
            when {
                check == R.id.sexually -> {
                    rvalue = 0
                }
                check == R.id.offensive -> {
                    rvalue = 1
                }
                check == R.id.copyright -> {
                    rvalue = 3
                }
            }
            // A null or empty field sends an empty string instead of null.
            val desc = if (findViewById<AppCompatEditText>(ViewIds.desc).text.isNullOrEmpty()) "" else findViewById<AppCompatEditText>(ViewIds.desc).text.toString()
            val observer = RetrofitBuilder.getWebApi().report(reportType, rvalue, desc).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler())
            // A bad request gets the same toast and dismissal as success. On login required the
            // dialog stays open, and activity must be a BaseLoginActivity or the cast throws.
            observer.subscribeBy(onResponse = {
                showToast("report send")
                dismiss()
            },
                    onFailure = {
                        showToast("error. check your connection")
                        dismiss()
                    }, onLogin = {
                          (activity as BaseLoginActivity).startSignIn()
            },onBadRequest = {
                showToast("report send")
                dismiss()
            })
        }

    }
    fun setCallback(callBack: ReportCallback){
        this.callback = callBack

    }
    interface ReportCallback
}
