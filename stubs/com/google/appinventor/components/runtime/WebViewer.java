// Stand-in written for this project: the component runtime's web viewer, around Android's WebView.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

/** A web page on the screen. */
public class WebViewer implements Component {
   private final WebView webView;

   public WebViewer(Form form) {
      webView = new WebView(form);
      form.addView(webView);
   }

   public void HomeUrl(String url) {
      webView.loadUrl(url);
   }

   public void ZoomDisplay(boolean display) {
      webView.getSettings().setBuiltInZoomControls(display);
      webView.getSettings().setDisplayZoomControls(display);
   }

   public boolean CanGoBack() {
      return webView.canGoBack();
   }

   public void GoBack() {
      webView.goBack();
   }
}
