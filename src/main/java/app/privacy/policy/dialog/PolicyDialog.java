/*
 * Builds and shows a consent dialog from fields the caller sets. show() does nothing when the
 * default shared preferences hold examplePoliciesAccepted as true. Otherwise it inflates the
 * layout, sets the title, turns acceptText2's placeholders into HTML links, lists policiesLines
 * through LinesAdapter, and wires accept and cancel to ConsentClickListener with codes 0 and 1.
 * Title, texts, colors and lines are read only inside show(), so set them before calling it; a
 * null acceptText2 makes show() throw. dismissDialog can be called at any time and does nothing
 * before a dialog exists.
 */
package app.privacy.policy.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.regex.Matcher;

import app.ids.ViewIds;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;

/**
 * The terms dialog: a title, a text that links the terms and the privacy policy, numbered policy
 * lines, and accept and cancel buttons. Once accepted, it is not shown again.
 */
public class PolicyDialog {

    public final Context context;
    public final String termsUrl;
    public final String privacyUrl;
    public final SharedPreferences preferences;
    /**
     * LinesAdapter reads this list live and numbers entries by position, so lines appear in the
     * order addPoliciesLine was called.
     */
    public final ArrayList<String> policiesLines = new ArrayList<>();
    public ConsentListener consentListener;
    /**
     * The title.
     */
    public String acceptText;
    /**
     * The text under the title: {accept} stands for the accept button's label,
     * {terms}..{/terms} links the terms and {privacy}..{privacy} the privacy policy.
     */
    public String acceptText2;
    public int closeTextColor;
    public int btnColor;
    /**
     * Null until show() gets past the preference check; each such call replaces it with a new
     * dialog.
     */
    public AlertDialog dialog;

    public PolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        // show() looks up the accepted flag in these default preferences.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public interface ConsentListener {
        void onCancel();

        void onAccept(boolean requestAds);
    }

    /**
     * The null check covers an object whose show() has not built a dialog, for instance because
     * consent was already stored.
     */
    public static void dismissDialog(PolicyDialog policyDialog) {
        if (policyDialog.dialog != null) {
            policyDialog.dialog.dismiss();
        }
    }

    public void addPoliciesLine(String line) {
        policiesLines.add(line);
    }

    public void show() {
        // When the flag is true, no view is built and dialog keeps its previous value, which is
        // null on a fresh object.
        if (preferences.getBoolean("examplePoliciesAccepted", false)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.policy_dialog, null);
        ((TextView) view.findViewById(ViewIds.termsOfServiceTitle)).setText(acceptText);

        // The accept button's own label from the layout fills {accept}, so the text names the
        // button as it is shown.
        TextView acceptLabel = view.findViewById(ViewIds.acceptTextView);
        // replaceFirst turns only the first {privacy} into an opening anchor, then replace makes
        // the remaining one the closing tag; quoteReplacement keeps a $ or backslash in the URL
        // literal. Example: "Read {terms}terms{/terms} and {privacy}policy{privacy}" becomes "Read
        // <a href="T">terms</a> and <a href="P">policy</a>".
        String text = acceptText2.replace("{accept}", acceptLabel.getText())
                .replace("{terms}", "<a href=\"" + termsUrl + "\">").replace("{/terms}", "</a>")
                .replaceFirst("\\{privacy\\}", Matcher.quoteReplacement("<a href=\"" + privacyUrl + "\">"))
                .replace("{privacy}", "</a>");
        TextView subtitle = view.findViewById(ViewIds.termsOfServiceSubtitleTextView);
        // Html.fromHtml turns the anchors into link spans; without the LinkMovementMethod set
        // next, taps on them would do nothing.
        subtitle.setText(Html.fromHtml(text));
        subtitle.setMovementMethod(LinkMovementMethod.getInstance());

        RecyclerView lines = view.findViewById(ViewIds.policiesRecyclerView);
        lines.setLayoutManager(new LinearLayoutManager(context));
        // LinesAdapter is an inner class, so it reads this dialog's policiesLines directly.
        lines.setAdapter(new LinesAdapter());

        View acceptButton = view.findViewById(ViewIds.acceptButton);
        acceptButton.setBackgroundColor(btnColor);
        // Code 0 marks accept and 1 marks cancel; each listener also receives this dialog object.
        acceptButton.setOnClickListener(new ConsentClickListener(0, this));
        ((TextView) view.findViewById(ViewIds.cancelTextView)).setTextColor(closeTextColor);
        view.findViewById(ViewIds.cancelButton).setOnClickListener(new ConsentClickListener(1, this));

        // setCancelable(false) stops back presses and outside taps from closing it, so only the
        // buttons or dismissDialog end it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.show();
    }

    /**
     * Shows each policy line with its number.
     */
    public class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract; row
         * views are looked up by id at each bind.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.policy_line, parent, false)) {
            };
        }

        /**
         * Position 0 shows as "1.", so numbers run from 1 to the list size.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(ViewIds.numberTextView)).setText((position + 1) + ".");
            ((TextView) holder.itemView.findViewById(ViewIds.bodyTextView)).setText(policiesLines.get(position));
        }

        @Override
        public int getItemCount() {
            return policiesLines.size();
        }
    }
}
