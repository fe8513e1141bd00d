// Stand-in for android.support.v7 AlertDialog (not served by a registry).
package android.support.v7.app;

import android.content.Context;
import android.view.View;

/**
 * An alert dialog; the framework's AlertDialog shows it. The Builder collects what the callers
 * set and creates the dialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private View mView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext);
            if (mView != null) {
                dialog.setView(mView);
            }
            return dialog;
        }
    }
}
