/*
 * Gives typed access to a LinearLayout row and its single TextView. Both inflate overloads end in
 * bind, which resolves the TextView by id and throws if it is missing. Every instance therefore
 * has two non-null views, and getRoot returns the same root as getRootLayout.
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

public final class TextRowBindingI implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingI(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextRowBindingI bind(@NonNull View rootView) {
        View view = ViewBindings.findChildViewById(rootView, R.id.Eww7wwEw605);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.Eww7wwEw605);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextRowBindingI((LinearLayout) rootView, (TextView) view);
    }

    @NonNull
    public static TextRowBindingI inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params, and nothing attaches it, so
        // the caller must add getRoot to a view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingI inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only yields layout params. addView attaches the view afterwards and
        // needs parent to be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.DddD6740ddd, parent, false);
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
