/*
 * Handles taps on the policy dialog's two buttons. Mode 0 accepts and mode 1 declines. Each mode
 * dismisses the PolicyDialog target, calls its consentListener if one is set, then saves the
 * choice as the "examplePoliciesAccepted" preference.
 */
package app.privacy.policy.dialog;

import android.view.View;

public final class ConsentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target is cast to PolicyDialog on every tap, so it must be
     * one for modes 0 and 1.
     */
    public final int mode;

    public final Object target;

    public ConsentClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                PolicyDialog.dismissDialog((PolicyDialog) this.target);
                if (((PolicyDialog) this.target).consentListener != null) {
                    ((PolicyDialog) this.target).consentListener.onAccept(true);
                }
                ((PolicyDialog) this.target).preferences.edit().putBoolean("examplePoliciesAccepted", true).apply();
                break;

            case 1:
                PolicyDialog.dismissDialog((PolicyDialog) this.target);
                if (((PolicyDialog) this.target).consentListener != null) {
                    ((PolicyDialog) this.target).consentListener.onCancel();
                }
                ((PolicyDialog) this.target).preferences.edit().putBoolean("examplePoliciesAccepted", false).apply();
                break;

            default:
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
