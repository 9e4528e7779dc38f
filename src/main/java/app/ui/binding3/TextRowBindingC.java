/*
 * Holds typed references to a LinearLayout row root and its single TextView. Construction normally
 * goes through inflate, which delegates to bind. bind fails fast when the TextView id is absent,
 * so every instance carries both views. The root is returned by both getRoot and getRootLayout.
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

import strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TextRowBindingC implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingC(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextRowBindingC bind(@NonNull View rootView) {
        View view = ViewBindings.findChildViewById(rootView, R.id.F1xF492xxxx);
        // A null lookup means the layout lacks this id. The exception text appends the id's
        // resource name to a decoded prefix.
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.F1xF492xxxx);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextRowBindingC((LinearLayout) rootView, (TextView) view);
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false yields layout params matched to the parent without
        // adding the view. The manual addView then attaches it and requires a non-null parent
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.DDyyyy6920y, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
