/*
 * Activity that shows the splash layout and, on a background task, downloads the document list,
 * parses it as XML and collects one string for each Prod element's href attribute. The download
 * address comes from the techdocs.doclist.url system property, with a built-in default when the
 * property is unset. The collected strings are kept in the task's contents field.
 */
package com.cisco.techdocs.data;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;

import com.cisco.techdocs.R;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParseXml  extends Activity{

	
	@Override
	public void onCreate (Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);   
		
		SearchDispatcher dispatcher = new SearchDispatcher();
		// AsyncTask.execute runs doInBackground off the main thread, so the network call does not
		// block the UI.
		dispatcher.execute();
		
		getCacheDir();
		
		
	}
	public class SearchDispatcher extends AsyncTask<Object,Object,Object>{
		public ArrayList<String> contents = new ArrayList<String>();
		
		
		@Override
		protected ArrayList<String> doInBackground(Object... params) {
			ArrayList<String> resultStrings = new ArrayList<String>();
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(System.getProperty("techdocs.doclist.url", "https://docs.example/web/mobile/td/reference/app/epubs.html"));
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				
				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				// Turning off external entities stops the parser from fetching other resources
				// that the feed names. A parser lacking either feature throws, and its defaults
				// stay in place.
				try {
					docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException e) {
					// the parser does not support these features
				}
				DocumentBuilder docbuild = docFactory.newDocumentBuilder();
				Document parsedFeed = docbuild.parse(entity.getContent());
				NodeList entries = parsedFeed.getElementsByTagName("Prod");
				
				for(int x = 1; x< entries.getLength(); x++){
				    String titleMarkup, titleText;

				    Node link = entries.item(x).getAttributes().getNamedItem("href");
				    // Child index 5 assumes whitespace text nodes between elements, which makes it
				    // the third element inside the Prod entry.
				    Node title = entries.item(x).getChildNodes().item(5);

				    titleMarkup = nodeToString(title);
				    // Keeps the text between the first ">" and the first "</"; for example
				    // "<t>Router</t>" gives "Router".
				    titleText = titleMarkup.substring(titleMarkup.indexOf(">") + 1, titleMarkup.indexOf("</") );

				    System.out.println("Results: "+titleText);
				    resultStrings.add(nodeToString(link));
				}
				// contents is replaced only after every entry has been read. A caught failure
				// leaves contents unchanged, while the partial list is still returned.
				contents = resultStrings;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}

			return resultStrings;
		}
		/**
		 * Serializes a node to markup without an XML declaration. If the transform fails, whatever
		 * was written so far, possibly nothing, is returned.
		 */
		private String nodeToString(Node node){
			StringWriter sw = new StringWriter();
			try {
				Transformer t = TransformerFactory.newInstance().newTransformer();
				t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				t.transform(new DOMSource(node), new StreamResult(sw));
			} catch (TransformerException te){
				System.out.println("nodeToString Transformer Exception");
			}
			return sw.toString();
		}
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.activity_splash_screen, menu);
	    return true;
	}


}
