/*
 * Gives typed access to a row layout whose LinearLayout root holds one TextView. Both inflate
 * overloads end in bind, which finds the TextView by id and throws if it is absent, so each
 * instance holds two non-null views. getRoot and getRootLayout return the same root object.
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

public final class TextRowBindingA implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingA(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextRowBindingA bind(@NonNull View rootView) {
        View view = ViewBindings.findChildViewById(rootView, R.id.H5k632kHkkk);
        // A missing child throws NullPointerException. Its message is the decoded prefix followed
        // by the id's resource name, so the failure names the view that was not found.
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.H5k632kHkkk);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextRowBindingA((LinearLayout) rootView, (TextView) view);
    }

    @NonNull
    public static TextRowBindingA inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingA inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params that suit
        // parent's type without adding the view. The explicit addView then attaches it, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.VelbeRa, parent, false);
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
