/*
 * Gives typed access to a LinearLayout root holding one TextView. inflate creates the tree and
 * passes it to bind, and bind may also be called directly on an existing view. bind looks up the
 * child by id and throws when it is missing, so the fields are never left without a view.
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

public final class TextPanelBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextPanelBinding4(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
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
    public static TextPanelBinding4 inflate(@NonNull LayoutInflater layoutInflater) {
        // No container is supplied, so the root is returned detached and its XML layout attributes
        // go unused.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TextPanelBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Returning the unattached root keeps bind working on the new view; a true attach flag
        // needs a non-null parent for the addView call.
        View view = layoutInflater.inflate(R.layout.E1zEzz371zz, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextPanelBinding4 bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.GGk6467kkkk);
        if (textView != null) {
            return new TextPanelBinding4((LinearLayout) view, textView);
        }
        // Reports the missing child by appending its resource name to the message.
        throw new NullPointerException(strings.StringDecoder.decode("", "").concat(view.getResources().getResourceName(R.id.GGk6467kkkk)));
    }
}
