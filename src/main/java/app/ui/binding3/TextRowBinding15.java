/*
 * Binds a layout whose root is a LinearLayout containing a TextView, held as final fields. inflate
 * creates the tree and calls bind, and bind can also take a view inflated elsewhere. The lookup id
 * is stored in a local so that the search and the error message use the same id.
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

public final class TextRowBinding15 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextRowBinding15(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getTextView() {
        return root;
    }

    @NonNull
    public static TextRowBinding15 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding15 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; it is attached below, and a true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.DwwDw28ww7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding15 bind(@NonNull View rootView) {
        int id = R.id.E560gggEgg5;
        // findChildViewById is generic, so the result is assigned as a TextView without a cast.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            // Thrown before construction, so no binding exists without its TextView; the message
            // ends with the id's resource name.
            throw new NullPointerException(strings.StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }
        return new TextRowBinding15((LinearLayout) rootView, textView);
    }
}
