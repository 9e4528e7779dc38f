/*
 * Holds references to a LinearLayout root and the TextView found inside it after inflation.
 * Inflation and binding are split: inflate creates the tree and hands it to bind, and bind looks
 * up the child by id before constructing the instance. A missing child ends in an exception, so an
 * instance always carries both views.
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

public final class TextCardBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextCardBinding6(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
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
    public static TextCardBinding6 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root stays detached and its layout attributes are not
        // applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TextCardBinding6 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but without attaching yields the new root view, which bind
        // expects, while still deriving layout params from the parent.
        View view = layoutInflater.inflate(R.layout.DyDy6yy220y, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextCardBinding6 bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.FFzzzzz5789);
        if (textView != null) {
            return new TextCardBinding6((LinearLayout) view, textView);
        }
        // The exception text carries the resource name of the id that could not be found.
        throw new NullPointerException(strings.StringDecoder.decode("", "").concat(view.getResources().getResourceName(R.id.FFzzzzz5789)));
    }
}
