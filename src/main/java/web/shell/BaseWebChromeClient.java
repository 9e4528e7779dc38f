package web.shell;

import android.webkit.WebChromeClient;

// Chrome client that the shell hands to the page; subclasses take the title and the file chooser.
public class BaseWebChromeClient extends WebChromeClient {
}
