/*
 * Wraps a LinearLayout root and the TextView inside it for typed access after inflation. inflate
 * produces the view tree and forwards it to bind. bind finds the TextView by id, builds the
 * binding, and throws when the child is absent, so an instance always has both views.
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

public final class TextHeaderBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextHeaderBinding3(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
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
    public static TextHeaderBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no container, so the root gets no layout params from its XML attributes.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TextHeaderBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Giving the parent lets the inflater size params for it; the view is returned unattached
        // and only added below when requested.
        View view = layoutInflater.inflate(R.layout.DyDyy2y436y, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextHeaderBinding3 bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.H6294rrHrrr);
        if (textView != null) {
            return new TextHeaderBinding3((LinearLayout) view, textView);
        }
        // The thrown message ends with the resource name of the id that was not found.
        throw new NullPointerException(strings.StringDecoder.decode("", "").concat(view.getResources().getResourceName(R.id.H6294rrHrrr)));
    }
}
