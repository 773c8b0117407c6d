/*
 * Main screen: lists products, opens a product's documents or the results of a search over all
 * documents, and opens the about screen. setupUI fills the list from saved state when it exists,
 * or otherwise shows a "Loading..." row. It then starts NetParseThread, which reports back through
 * onResultsSucceeded. basicList holds the row texts and productsList holds the matching Products
 * at the same indexes, with any status rows after the products. onSaveInstanceState stores
 * productsList so that a recreated activity can show it before the new request returns.
 */
package com.cisco.techdocs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cisco.techdocs.R;
import com.cisco.techdocs.data.ArrowListAdapter;
import com.cisco.techdocs.data.CiscoDocument;
import com.cisco.techdocs.data.DataParcel;
import com.cisco.techdocs.data.Product;
import com.cisco.techdocs.threads.NetParseThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SearchAndList extends Activity implements ResultsListener {

	private ListView lView;
	private ArrayList<String> basicList;
	private ArrayList<Product> productsList;
	private ArrowListAdapter arrowAdapter;
	private EditText searchBox;
	private ImageView searchButton;
	private ImageView aboutButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_and_list);

		// The result of detectSlowPhones is only printed.
		System.out.println(detectSlowPhones());

		setupUI(savedInstanceState);
	}

	/**
	 * Runs cat on /proc/cpuinfo and joins its output 1024 bytes at a time. If starting or reading
	 * fails, the stack trace is printed and whatever was read so far is returned, which may be
	 * empty.
	 */
	public String detectSlowPhones() {
		String result = "";
		try {
			String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder cmd = new ProcessBuilder(args);
			Process process = cmd.start();

			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				System.out.println(new String(buffer, 0, bytesRead));
				result = result + new String(buffer, 0, bytesRead);
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public void setupUI(Bundle savedInstanceState) {
		// A new activity instance starts with basicList set to null, so this block runs once per
		// instance.
		if (basicList == null) {
			basicList = new ArrayList<String>();
			productsList = new ArrayList<Product>();
			basicList.add("Loading...");

			if (savedInstanceState != null) {
				if (savedInstanceState.containsKey("savedPList")) {
					// onSaveInstanceState writes this list under the same key. Rebuilding
					// basicList drops the "Loading..." row, so product rows line up with
					// productsList.
					ArrayList<DataParcel> savedData = (ArrayList<DataParcel>) savedInstanceState
							.get("savedPList");
					basicList = new ArrayList<String>();
					for (DataParcel dp : savedData) {
						basicList.add(dp.getTheProduct().prodname);
						productsList.add(dp.getTheProduct());
					}
				}
			}

			lView = (ListView) findViewById(R.id.listView1);

			// The adapter is created after the restore so that it receives the rebuilt list.
			arrowAdapter = new ArrowListAdapter(this, basicList);
			lView.setAdapter(arrowAdapter);

			searchBox = (EditText) findViewById(R.id.editText1);
			searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

			searchButton = (ImageView) findViewById(R.id.button3);

			aboutButton = (ImageView) findViewById(R.id.about_button);
			setListener();

			// For example, with no saved state and no network, the rows are "Loading..." and "No
			// network access!". Neither row can be clicked, because productsList is empty.
			if (!isOnline()) {
				basicList.add("No network access!");
			}

			// isOnline is queried again here, separately from the check above.
			NetParseThread requester = new NetParseThread(this);
			requester.setOnline(isOnline());
			requester.setOnResultsListener(this);
			// Results arrive later through onResultsSucceeded, which replaces every row.
			requester.execute();
		}
	}

	public void exitToMain() {
	}

	@Override
	public void onResultsSucceeded(ArrayList<Product> incomingData) {
		// Clearing removes the "Loading..." and "No network access!" rows, and any restored
		// products, before the product names are added.
		basicList.clear();
		productsList.clear();
		// Both lists are filled in the same order, so row i opens product i of incomingData.
		productsList.addAll(incomingData);
		for (Product p : incomingData) {
			basicList.add(p.getProdname());
		}
		System.out.println("derp");
		arrowAdapter.notifyDataSetChanged();
	}

	public void startDocuments(Product clickedProduct) {
		Intent intent = new Intent(this, DocumentsList.class);
		intent.putExtra("com.cisco.techdocs.data.Product", clickedProduct);
		startActivity(intent);
	}

	public void startAbout() {
		Intent intent = new Intent(this, AboutDisplay.class);
		startActivity(intent);
	}

	/**
	 * Matches case-insensitively against every document's title and filename across all loaded
	 * products, so "GUIDE" finds the title "Setup Guide". An empty query matches every document,
	 * and a search made before products load finds nothing. The matches go into a new Product that
	 * only carries them to DocumentsList, so a document listed under two products appears twice.
	 */
	public void searchFor(String searchString) {
		searchString = searchString.toLowerCase();
		ArrayList<CiscoDocument> searchResults = new ArrayList<CiscoDocument>();
		for (Product p : productsList) {
			ArrayList<CiscoDocument> documents = p.getDocuments();
			for (CiscoDocument cd : documents) {
				String title = cd.getDocTitle();
				String filename = cd.getFilename();
				title = title.toLowerCase();
				filename = filename.toLowerCase();
				if (title.contains(searchString)
						|| filename.contains(searchString)) {
					searchResults.add(cd);
				}

			}

		}
		Product productWrapper = new Product();
		productWrapper.setDocuments(searchResults);
		Intent intent = new Intent(this, DocumentsList.class);
		intent.putExtra("com.cisco.techdocs.data.Product", productWrapper);
		startActivity(intent);
	}

	public void setListener() {
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int itemNumber, long id) {
				// Rows past the end of productsList are only status text and have no product
				// behind them.
				if (itemNumber < SearchAndList.this.productsList.size()) {
					Product clickedProduct = productsList.get(itemNumber);
					startDocuments(clickedProduct);
				}

			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchFor(searchBox.getText().toString());
			}
		});

		aboutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAbout();
			}
		});

		// Only the search action is handled and returns true. Other actions return false and are
		// left to default handling.
		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchFor(searchBox.getText().toString());
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * This is the same check as the one in DocumentsList.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Each Product is wrapped in a DataParcel so that the list can be stored in the Bundle as
		// parcelables under the key setupUI reads.
		ArrayList<DataParcel> savedPList = new ArrayList<DataParcel>();
		for (Product p : productsList) {
			DataParcel savedProduct = new DataParcel(p);
			savedPList.add(savedProduct);
		}
		savedInstanceState.putParcelableArrayList("savedPList", savedPList);
	}

}
