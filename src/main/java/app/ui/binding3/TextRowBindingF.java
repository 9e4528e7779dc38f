/*
 * Binds a LinearLayout row and its one TextView into an object with typed, final fields. Both
 * inflate overloads inflate the layout and pass it to bind. bind resolves the TextView by id and
 * throws on a missing id, so constructed bindings always hold two views.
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

public final class TextRowBindingF implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingF(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextRowBindingF bind(@NonNull View rootView) {
        View view = ViewBindings.findChildViewById(rootView, R.id.DcDcc8112cc);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.DcDcc8112cc);
            // The error message ends with the resource name of the absent id. That name shows
            // which view the layout lacked.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextRowBindingF((LinearLayout) rootView, (TextView) view);
    }

    @NonNull
    public static TextRowBindingF inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingF inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params without attaching the view, and addView attaches it
        // afterwards. When attachToParent is true, a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.Daaaa3077Da, parent, false);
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
