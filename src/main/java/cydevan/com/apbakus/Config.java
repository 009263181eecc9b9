/*
 * Shows a one-off SweetAlertDialog with a title and message. The caller chooses its look through
 * the type constant and gets no handle back.
 */
package cydevan.com.apbakus;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Config {
    /**
     * Shows a SweetAlertDialog of the given type (SweetAlertDialog.SUCCESS_TYPE, WARNING_TYPE...).
     */
    public static void showCustomAlertDialog(Context context, String title, String message, int type) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }
}
