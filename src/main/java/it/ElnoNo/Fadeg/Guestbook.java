/*
 * Shows the guestbook web page, built from the shared site path Global.PathSito plus guest.asp,
 * inside the WebView of the blog layout.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import it.ElnoNo.Global.Global;

public class Guestbook extends Activity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.blog);
	        WebView webView;
	        webView = (WebView) findViewById(R.id.webview);
	        webView.loadUrl(Global.PathSito + "guest.asp");
	}	
}
