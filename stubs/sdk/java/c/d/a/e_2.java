// Stand-in for a loading-dialog library (not served by any registry): a dialog with a spinner and a
// label, with the members its callers use.
package c.d.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 {
    /** The dialog itself. */
    public final Dialog a;
    public final ProgressBar spinner;
    public final TextView label;
    public c_2 style;
    /** Dim behind the dialog, in percent. */
    public int g_2 = 50;

    public enum c_2 {
        SPIN_INDETERMINATE
    }

    public e_2(Context context) {
        a = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        label = new TextView(context);
        layout.addView(spinner);
        layout.addView(label);
        a.setContentView(layout);
    }

    /** Sets the spinner style. */
    public e_2 a(c_2 style) {
        this.style = style;
        return this;
    }

    /** Sets the label under the spinner. */
    public e_2 a(String text) {
        label.setText(text);
        return this;
    }

    /** Sets the spinner's size in pixels. */
    public e_2 a(int size) {
        spinner.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return this;
    }

    /** Shows the dialog. */
    public e_2 c() {
        a.getWindow().setDimAmount(g_2 / 100f);
        a.show();
        return this;
    }

    /** Whether the dialog is showing. */
    public boolean b() {
        return a.isShowing();
    }

    /** Dismisses the dialog. */
    public void a() {
        a.dismiss();
    }
}
