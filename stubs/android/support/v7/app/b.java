// Stand-in for the support library's alert dialog and its builder under the short names the code
// uses; the framework AlertDialog does the work.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class b extends AlertDialog {

    b(Context context) {
        super(context);
    }

    /** The dialog's button of the given kind (DialogInterface.BUTTON_POSITIVE …). */
    public Button a(int which) {
        return getButton(which);
    }

    /** What the builder keeps: the context and the message. */
    public static final class Params {
        public Context a;
        public CharSequence h;
    }

    /** The builder. */
    public static class a {
        public final Params a = new Params();
        private boolean cancelable = true;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public a(Context context) {
            a.a = context;
        }

        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a a(int textId, DialogInterface.OnClickListener listener) {
            positiveText = textId;
            positiveListener = listener;
            return this;
        }

        public a b(int textId, DialogInterface.OnClickListener listener) {
            negativeText = textId;
            negativeListener = listener;
            return this;
        }

        public b a() {
            b dialog = new b(a.a);
            dialog.setMessage(a.h);
            dialog.setCancelable(cancelable);
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, a.a.getText(positiveText), positiveListener);
            }
            if (negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, a.a.getText(negativeText), negativeListener);
            }
            return dialog;
        }
    }
}
