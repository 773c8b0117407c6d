package com.cisco.techdocs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in Robolectric as a launcher would, and prints the product list it shows.
 * Run: mvn -B -q test -Dtest=StartApp -Dtechdocs.doclist.url=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(context, launcher.activityInfo.name);
		Activity splash = start(launch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ListAdapter rows = waitForList(start(shadowOf(splash).getNextStartedActivity()));
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println(rows.getItem(i));
		}
	}

	/** Creates, starts and resumes the activity that the intent names. */
	public static Activity start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Idles the main looper until the product list has replaced its "Loading..." row. */
	public static ListAdapter waitForList(Activity activity) throws InterruptedException {
		ListAdapter rows = ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
		for (int i = 0; i < 1000 && rows.getCount() > 0 && "Loading...".equals(rows.getItem(0)); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return rows;
	}
}
