/*
 * Wraps a row layout of a LinearLayout root and one TextView in typed fields. inflate builds the
 * view tree and bind then finds the TextView by id, throwing before construction if it is absent.
 * getRoot returns the LinearLayout for ViewBinding users.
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

public final class TextRowBindingH implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingH(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextRowBindingH bind(@NonNull View rootView) {
        View view = ViewBindings.findChildViewById(rootView, R.id.H1xxxx31xH);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.H1xxxx31xH);
            // The id's resource name is appended to a decoded prefix, so the exception identifies
            // the missing view.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextRowBindingH((LinearLayout) rootView, (TextView) view);
    }

    @NonNull
    public static TextRowBindingH inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingH inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false lets parent decide layout params while leaving attaching to
        // addView. That call throws NullPointerException if attachToParent is true and parent is
        // null.
        View view = inflater.inflate(R.layout.DcDcc8112cc, parent, false);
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
