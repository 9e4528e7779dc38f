/*
 * Configures a WebView by attaching a download listener, stores a WebEventListener handed in from
 * outside in a public field, and can look up the Activity behind any Context.
 */
package web.shell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.DownloadListener;
import android.webkit.WebView;

public class Nullable2 extends  WebClientBase {


    public WebEventListener webEventListener;


    @Override
    public WebConfigurator setDownloadListener(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);

        // Returns itself so configuration calls can be chained.
        return this;
    }


    @Override
    public void setWebEventListener (WebEventListener webEventListener){
            this.webEventListener = webEventListener;
    }


    // Walks the ContextWrapper chain until the hosting Activity is found.
    public final Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {

            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();

                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }

            // Reached when the wrapper chain ends without an Activity, as it does for an
            // application context.
            return null;
        }
    }

}
