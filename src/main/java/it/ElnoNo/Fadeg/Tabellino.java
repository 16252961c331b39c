package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import it.ElnoNo.Global.Global;

public class Tabellino extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tabellini);
	    
	    // The "gio" extra must parse as a long, or the activity throws before loading anything.
	    long gio = Long.parseLong(this.getIntent().getExtras().getString("gio"));

	    WebView mWebView = (WebView)findViewById(R.id.webview);
        // The page is on the site at Global.PathSito, with the matchday number appended as the Gio query value.
        mWebView.loadUrl(Global.PathSito + "tabellini.asp?Gio=" + gio);
	}

}
