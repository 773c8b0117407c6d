/*
 * Shows the about screen and, when its privacy button is tapped, opens the ViewHtml activity on a
 * fixed address. onCreate binds the views, and then setListener connects the button to
 * sendToHtmlView, which passes the address to ViewHtml in an Intent extra.
 */
package com.cisco.techdocs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cisco.techdocs.R;

public class AboutDisplay extends Activity {

	Button privacyButton;
	ImageView ciscoLogo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_pane);
		privacyButton = (Button) findViewById(R.id.privacyStatement);
		ciscoLogo = (ImageView) findViewById(R.id.ciscoLogoAbout);
		
		// This must run after the findViewById calls, because the listener is attached to
		// privacyButton.
		setListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_splash_screen, menu);
		return true;
	}

	public void setListener() {
		privacyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://www.cisco.com/web/mobile/privacy.html";
				sendToHtmlView(url);
			}
		});
	}

	/**
	 * DocumentsList uses the same extra key, "urlToView", when it opens ViewHtml.
	 */
	public void sendToHtmlView(String url) {
		Intent i = new Intent(this, ViewHtml.class);
		i.putExtra("urlToView", url);
		startActivity(i);
	}

}
