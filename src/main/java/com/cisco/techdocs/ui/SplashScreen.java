package com.cisco.techdocs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.cisco.techdocs.R;

import java.io.File;
import java.util.Date;

/**
 * Displays a splash screen on startup, launches SearchAndList and then closes
 * itself shortly after.
 * 
 */
public class SplashScreen extends Activity {

	private final int SPLASH_DISPLAY_LENGTH = 3000; // Initialize to 3 seconds
	/**
	 * 7 * 24 * 60 * 60 * 1000 = 604800000 ms.
	 */
	private final long ONE_WEEK = 604800000;
	private ImageView splashButton;
	private File cacheFile;
	private Handler handler = new Handler();

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState The last saved state of the activity (if it was
	 * killed earlier)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This cached document list decides whether the splash screen is shown.
		cacheFile = new File(getFilesDir(), "doclist.xml");

		boolean isSplashEnabled = false;

		// Whenever the file is missing, lastModified() returns 0, so the age check below also
		// exceeds a week.
		if (!cacheFile.exists()) {
			isSplashEnabled = true;
		}

		Date today = new Date();
		Date lastModified = new Date(cacheFile.lastModified());
		if ((today.getTime() - lastModified.getTime()) > ONE_WEEK) {
			System.out.println(today.getTime() - lastModified.getTime());
			isSplashEnabled = true;
		}

		// If the cache is fresh, the splash is skipped and the list screen opens immediately.
		if (!isSplashEnabled) {
			exitSplash();
		} else {
	
			setContentView(R.layout.activity_splash_screen);
			splashButton = (ImageView) findViewById(R.id.splashButton);
			splashButton.setOnClickListener(new clickHandler());
			
			if (isSplashEnabled) {
				// After 3000 ms the splash closes and SearchAndList opens, unless the splash has
				// already been closed.
				handler.postDelayed(new Runnable() {
	
					/**
					 * Timeout method that displays the splash screen for
					 * SPLASH_DISPLAY_LENGTH and then closes it and opens the main
					 * activity menu.
					 */
					@Override
					public void run() {
						// Close this activity.
						SplashScreen.this.finish();
	
						// Start the main activity
						Intent mainIntent = new Intent(SplashScreen.this, SearchAndList.class);
						SplashScreen.this.startActivity(mainIntent);
					}
	
				}, SPLASH_DISPLAY_LENGTH); // Wait for SPLASH_DISPLAY_LENGTH before
											// launching.
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Once the splash is closed (a tap, Back), its delayed start must not fire.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the options menu from XML.
		getMenuInflater().inflate(R.menu.activity_splash_screen, menu);
		return true;
	}

	public class clickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			SplashScreen.this.exitSplash();
		}
		
	}
	
	/**
	 * Finishing first removes the splash from the back stack, so Back from the list does not
	 * return to it.
	 */
	public void exitSplash() {
		finish();
		Intent intent = new Intent(SplashScreen.this, SearchAndList.class);
		SplashScreen.this.startActivity(intent);
	}
}
