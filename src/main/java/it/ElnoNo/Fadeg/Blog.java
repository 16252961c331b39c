/*
 * Opens a screen whose WebView loads blog.asp under Global.PathSito; nothing else is read or kept.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import it.ElnoNo.Global.Global;

public class Blog extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.blog);
	        WebView webView;
	        webView = (WebView) findViewById(R.id.webview);
	        webView.loadUrl(Global.PathSito + "blog.asp");
	}
}
