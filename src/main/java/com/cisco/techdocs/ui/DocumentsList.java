/*
 * Lists the documents of the Product passed in the starting Intent and opens the one the user
 * taps. Each row shows one document's title, in the same order as the product's documents, so a
 * row index is also an index into that document list. A tap strips the file extension and stores
 * the result in docToRequest. Other files go straight to ViewHtml as docToRequest plus ".html",
 * while epub files show a dialog. That dialog is built once in setListeners and depends on whether
 * the device was online at that moment.
 */
package com.cisco.techdocs.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cisco.techdocs.R;
import com.cisco.techdocs.data.CiscoDocument;
import com.cisco.techdocs.data.Product;

import java.util.ArrayList;

public class DocumentsList extends Activity {
	private ListView lView;
	private ArrayList<String> basicList;
	private ArrayAdapter<String> listAdapter;
	private Product thisProduct;
	private String docToRequest;
	/**
	 * This is built in setListeners, and it does not change after the network check made there.
	 */
	private AlertDialog alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_list);
		// The key must match the one SearchAndList uses. The Product's document list is iterated
		// straight away.
		thisProduct = (Product) getIntent().getSerializableExtra(
				"com.cisco.techdocs.data.Product");
		basicList = new ArrayList<String>();
		ArrayList<CiscoDocument> documents = thisProduct.getDocuments();
		for (CiscoDocument doc : documents) {
			basicList.add(doc.getDocTitle());
		}

		lView = (ListView) findViewById(R.id.listView1);
		listAdapter = new ArrayAdapter<String>(this, R.layout.simplerow,
				basicList);
		lView.setAdapter(listAdapter);


		setListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_splash_screen, menu);
		return true;
	}
	
	public void sendToHtmlView() {	
		Intent i =  new Intent(this, ViewHtml.class);
		i.putExtra("urlToView", (docToRequest.concat(".html")));
		DocumentsList.this.startActivity(i);
	}
	
	public void setListeners() {
		System.out.println("Successfully derped!");
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int itemNumber, long id) {	
				CiscoDocument clickedDocument = thisProduct.getDocuments().get(itemNumber);
				System.out.println(clickedDocument.getDocPath() + clickedDocument.getFilename());		
				if (clickedDocument.getFilename().contains(".epub")) {
					// The name is cut at the first ".epub". For example, path "docs/" and filename
					// "guide.epub" give "docs/guide", which later becomes "docs/guide.epub" or
					// "docs/guide.html".
					String url = clickedDocument.getDocPath() + clickedDocument.getFilename().substring(0, clickedDocument.getFilename().indexOf(".epub"));
					docToRequest = url;
					alert.show();
				}
				else {
					// The name is cut at the last dot, so "notes.v2.pdf" becomes "notes.v2" and
					// "notes.v2.html" is requested. The filename needs a dot here, because
					// lastIndexOf returns -1 without one.
					String url = clickedDocument.getDocPath() + clickedDocument.getFilename().substring(0, clickedDocument.getFilename().lastIndexOf("."));
					docToRequest = url;
					sendToHtmlView();
				}
			
			}
		});
		
		// Network state is checked only here, once per onCreate. When offline, an epub tap shows
		// the error dialog and offers no format choice.
		if (isOnline()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("File format");
			builder.setMessage("What format do you want this document in?");
			builder.setPositiveButton(".epub", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_VIEW hands the epub address to whichever app the system picks
							// to open it.
							Intent i = new Intent(Intent.ACTION_VIEW);
							
							i.setData(Uri.parse(docToRequest.concat(".epub")));
							DocumentsList.this.startActivity(i);
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(".html", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					sendToHtmlView();
				}
			});
			alert = builder.create();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Error");
			builder.setMessage("No network access");
			builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alert = builder.create();
		}
	}

	/**
	 * This returns false when there is no active network (null) or when that network is neither
	 * connected nor connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
