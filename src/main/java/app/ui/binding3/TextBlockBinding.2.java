/*
 * Gives typed access to a layout made of a LinearLayout root and a single TextView child. Callers
 * go through inflate, which creates the views and delegates to bind, or call bind on an existing
 * view. bind locates the TextView by id, casts the root to LinearLayout and throws if the child is
 * missing.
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

public final class TextBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextBlockBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public LinearLayout getTextView() {
        return this.root;
    }

    @NonNull
    public static TextBlockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, so the XML layout_ attributes of the root get no parent to produce
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TextBlockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the new root itself
        // rather than the parent, and addView below does the attaching.
        View view = layoutInflater.inflate(R.layout.E245Ecccc2c, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextBlockBinding bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.Fs611Fssss5);
        if (textView != null) {
            return new TextBlockBinding((LinearLayout) view, textView);
        }
        // Failure names the missing view through its resource name appended to the message.
        throw new NullPointerException(strings.StringDecoder.decode("", "").concat(view.getResources().getResourceName(R.id.Fs611Fssss5)));
    }
}
