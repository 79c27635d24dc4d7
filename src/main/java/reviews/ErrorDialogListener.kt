package reviews

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.valvilio.shopping.home.HomeActivity

/**
 * "Go to home page" on the review list's error dialog: opens home over a cleared task.
 */
class ErrorDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
