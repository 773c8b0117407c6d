package com.cisco.techdocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cisco.techdocs.data.CiscoDocument;
import com.cisco.techdocs.data.Product;
import com.cisco.techdocs.threads.NetParseThread;
import com.cisco.techdocs.ui.AboutDisplay;
import com.cisco.techdocs.ui.DocumentsList;
import com.cisco.techdocs.ui.SearchAndList;
import com.cisco.techdocs.ui.SplashScreen;
import com.cisco.techdocs.ui.ViewHtml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/** The app's screens, offline, on the bundled doc list. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static final File SNAPSHOT = new File("src/main/res/raw/doclistsnapshot.xml");
	static final List<String> PRODUCTS = Arrays.asList("Harbor Switch 2400", "Lantern Router 80", "Beacon Phone 7");

	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	static void goOffline() {
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}

	static List<Object> rows(ListAdapter adapter) {
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	static List<Object> rows(Activity activity) {
		return rows(((ListView) activity.findViewById(R.id.listView1)).getAdapter());
	}

	static void click(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		list.performItemClick(null, position, 0);
	}

	/** Starts the activity that the given one asked for, from its intent. */
	static Activity next(Activity from) throws ClassNotFoundException {
		return StartApp.start(shadowOf(from).getNextStartedActivity());
	}

	static ActivityController<SearchAndList> offlineList() throws Exception {
		goOffline();
		ActivityController<SearchAndList> list = Robolectric.buildActivity(SearchAndList.class).setup();
		StartApp.waitForList(list.get());
		return list;
	}

	@Test
	public void splashWaitsThreeSecondsOrATap() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Menu menu = new RoboMenu(splash);
		splash.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.menu_settings));
		assertEquals(SearchAndList.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		ActivityController<SplashScreen> tapped = Robolectric.buildActivity(SplashScreen.class).setup();
		splash = tapped.get();
		splash.findViewById(R.id.splashButton).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(SearchAndList.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		tapped.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void freshDocListSkipsSplash() throws Exception {
		Files.copy(SNAPSHOT.toPath(), new File(RuntimeEnvironment.getApplication().getFilesDir(), "doclist.xml").toPath());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(splash.isFinishing());
		assertEquals(SearchAndList.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineListSeedsTheBundledSnapshot() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		goOffline();
		SearchAndList list = Robolectric.buildActivity(SearchAndList.class).setup().get();
		assertEquals(Arrays.asList("Loading...", "No network access!"), rows(list));
		background.runAll();
		StartApp.waitForList(list);
		assertEquals(PRODUCTS, rows(list));
		assertEquals(new String(Files.readAllBytes(SNAPSHOT.toPath())), new String(Files.readAllBytes(
				new File(list.getFilesDir(), "doclist.xml").toPath())));
	}

	@Test
	public void productTapListsItsDocuments() throws Exception {
		SearchAndList list = offlineList().get();
		click(list, 2);
		assertEquals(Arrays.asList("Beacon Phone 7 User Guide", "Beacon Phone 7 Administration Guide"),
				rows(next(list)));
	}

	@Test
	public void searchMatchesAcrossProductsIgnoringCase() throws Exception {
		SearchAndList list = offlineList().get();
		EditText box = (EditText) list.findViewById(R.id.editText1);
		List<Object> expected = Arrays.asList("Harbor Switch 2400 Configuration Guide",
				"Lantern Router 80 Configuration Guide");
		box.setText("configuration GUIDE");
		list.findViewById(R.id.button3).performClick();
		assertEquals(expected, rows(next(list)));
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(expected, rows(next(list)));
		box.setText("");
		list.findViewById(R.id.button3).performClick();
		assertEquals(7, rows(next(list)).size());
	}

	@Test
	public void documentTapOpensTheRightFormat() throws Exception {
		NetworkInfo network = connectivity().getActiveNetworkInfo();
		SearchAndList list = offlineList().get();
		click(list, 0);
		Intent docsIntent = shadowOf(list).getNextStartedActivity();

		ActivityController<DocumentsList> offline = Robolectric.buildActivity(DocumentsList.class, docsIntent).setup();
		click(offline.get(), 0);
		assertEquals("No network access", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(offline.get()).getNextStartedActivity());

		shadowOf(connectivity()).setActiveNetworkInfo(network);
		DocumentsList docs = Robolectric.buildActivity(DocumentsList.class, docsIntent).setup().get();
		click(docs, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent epub = shadowOf(docs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, epub.getAction());
		assertEquals("https://docs.example/td/hs2400/hs2400_config.epub", epub.getDataString());

		click(docs, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://docs.example/td/hs2400/hs2400_config.html",
				shadowOf(docs).getNextStartedActivity().getStringExtra("urlToView"));

		click(docs, 1);
		ViewHtml html = (ViewHtml) next(docs);
		assertEquals("https://docs.example/td/hs2400/hs2400_notes.html",
				shadowOf((WebView) html.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void aboutOpensThePrivacyPage() throws Exception {
		AboutDisplay about = Robolectric.buildActivity(AboutDisplay.class).setup().get();
		about.findViewById(R.id.privacyStatement).performClick();
		ViewHtml html = (ViewHtml) next(about);
		assertEquals("http://www.cisco.com/web/mobile/privacy.html",
				shadowOf((WebView) html.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void savedListSurvivesParceling() throws Exception {
		ActivityController<SearchAndList> first = offlineList();
		Bundle state = new Bundle();
		first.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = parcel.readBundle(getClass().getClassLoader());

		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		SearchAndList again = Robolectric.buildActivity(SearchAndList.class).setup(restored).get();
		assertEquals(Arrays.asList("Harbor Switch 2400", "Lantern Router 80", "Beacon Phone 7", "No network access!"),
				rows(again));
		click(again, 3);
		assertNull(shadowOf(again).getNextStartedActivity());
		click(again, 1);
		assertEquals("Lantern Router 80 Command Reference", rows(next(again)).get(2));

		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PRODUCTS, rows(again));
		again.findViewById(R.id.button3).performClick();
		assertEquals(7, rows(next(again)).size());
	}

	@Test
	public void parseXmlReadsAllSixFields() throws Exception {
		List<Product> products = new NetParseThread(RuntimeEnvironment.getApplication()).parseXML(SNAPSHOT);
		NodeList documents = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(SNAPSHOT)
				.getElementsByTagName("document");
		int d = 0;
		for (Product p : products) {
			for (CiscoDocument doc : p.getDocuments()) {
				NodeList fields = ((Element) documents.item(d++)).getElementsByTagName("*");
				assertEquals(Arrays.asList(doc.getDocTitle(), doc.getDocPath(), doc.getFilename(),
						doc.getInfotype(), doc.getRelease(), doc.getPublicationDate()), Arrays.asList(
						fields.item(0).getTextContent(), fields.item(1).getTextContent(), fields.item(2).getTextContent(),
						fields.item(3).getTextContent(), fields.item(4).getTextContent(), fields.item(5).getTextContent()));
			}
		}
		assertEquals(documents.getLength(), d);
	}
}
