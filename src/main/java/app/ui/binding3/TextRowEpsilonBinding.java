/*
 * Binds a row layout, a LinearLayout root with one TextView inside, and keeps both views in final
 * fields. The two inflate overloads inflate the layout detached, attach it to the parent only when
 * told to, and then call bind. bind performs the single TextView lookup and throws when the view
 * is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class TextRowEpsilonBinding implements ViewBinding {

    /**
     * The root layout view.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Set from bind's successful child lookup, so a constructed binding never has it null.
     */
    @NonNull
    public final TextView text;

    /**
     * Constructs the TextRowEpsilon binding.
     *
     * @param rootView The main root LinearLayout view.
     * @param text The text TextView view.
     */
    public TextRowEpsilonBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Provides the root view as a LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static TextRowEpsilonBinding bind(@NonNull View rootView) {

        // Looks for the id beneath rootView; null signals that this layout lacks the TextView.
        final TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.Csss691ssC2);

        if (text != null) {
            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new TextRowEpsilonBinding((LinearLayout) rootView, text);
        } else {
            // Throw if the expected view is not found
            String missingId = rootView.getResources().getResourceName(R.id.Csss691ssC2);
            // The exception message ends with the full resource name of the id that could not be
            // found.
            throw new NullPointerException(StringDecoder.decode(
                    "", "").concat(missingId));
        }
    }

    @NonNull
    public static TextRowEpsilonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowEpsilonBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {

        // The parent only provides layout params because attachToRoot is false; attachment is done
        // below.
        final View root = inflater.inflate(R.layout.Bjjjj377jB5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
