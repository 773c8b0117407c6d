package com.cisco.techdocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.techdocs.data.ParseXml;
import com.cisco.techdocs.ui.SearchAndList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import stubs.DocListServer;

/** The app against the doc-list server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	private HttpServer server;

	private void serve(String page, String path) throws Exception {
		File file = File.createTempFile("doclist", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), page.getBytes("UTF-8"));
		server = DocListServer.start(0, file.toPath());
		System.setProperty("techdocs.doclist.url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty("techdocs.doclist.url");
	}

	@Test
	public void onlineListIsDownloadedAndCached() throws Exception {
		String page = "<doclist>\n<product>\n<prodname>Quay Firewall 9</prodname>\n<shortname>qf9</shortname>\n"
				+ "<prodtype>Security</prodtype>\n<document>\n<title>Quay Firewall 9 Guide</title>\n"
				+ "<path>https://docs.example/td/qf9/</path>\n<filename>qf9.pdf</filename>\n<infotype>Guide</infotype>\n"
				+ "<release>1.0</release>\n<pubdate>2012-06-01</pubdate>\n</document>\n</product>\n</doclist>\n";
		serve(page, DocListServer.PATH);
		SearchAndList list = Robolectric.buildActivity(SearchAndList.class).setup().get();
		assertEquals(Arrays.asList("Quay Firewall 9"), ScreensTest.rows(StartApp.waitForList(list)));
		assertEquals(page, new String(Files.readAllBytes(new File(list.getFilesDir(), "doclist.xml").toPath()), "UTF-8"));
	}

	@Test
	public void missingDocListGivesAnEmptyList() throws Exception {
		serve("<doclist/>", "/elsewhere");
		SearchAndList list = Robolectric.buildActivity(SearchAndList.class).setup().get();
		assertEquals(Collections.emptyList(), ScreensTest.rows(StartApp.waitForList(list)));
		assertFalse(list.isFinishing());
	}

	@Test
	public void parseXmlPrintsEachTitleButTheFirst() throws Exception {
		StringBuilder page = new StringBuilder("<page>\n");
		for (String title : new String[] { "Alpha", "Bravo", "Charlie" }) {
			page.append("<Prod href=\"/").append(title).append("\">\n<id>1</id>\n<kind>guide</kind>\n<title>")
					.append(title).append("</title>\n</Prod>\n");
		}
		serve(page.append("</page>\n").toString(), DocListServer.PATH);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Robolectric.buildActivity(ParseXml.class).setup();
			for (int i = 0; i < 1000 && !out.toString().contains("Results: Charlie"); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString(), out.toString().contains("Results: Bravo\nResults: Charlie\n"));
		assertFalse(out.toString().contains("Alpha"));
	}
}
