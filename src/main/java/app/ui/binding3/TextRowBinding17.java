/*
 * Binds a layout of a LinearLayout root and a single TextView, keeping both in final fields.
 * Inflation always feeds bind, which resolves the child by id and throws when it is missing.
 * getRoot and getRootLayout return one and the same root.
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

public final class TextRowBinding17 implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextRowBinding17(
            @NonNull LinearLayout root,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static TextRowBinding17 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding17 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With the parent passed and attach false, the root gets the parent's layout params;
        // addView below attaches only when asked, needing a non-null parent.
        View root = inflater.inflate(R.layout.EqEqq238qq6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding17 bind(@NonNull View rootView) {
        int id;
        id = R.id.GaG524aaa6a;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        
    
            // If the TextView is missing, binding throws with the id's resource name appended to
            // the message.
            if (textView == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException(strings.StringDecoder.decode("", "").concat(missingId));
            }
        
    
        // Any root other than a LinearLayout fails this cast with ClassCastException.
        return new TextRowBinding17((LinearLayout) rootView, textView );
    }


    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
