/*
 * Callback that hands a finished request's product list to its receiver.
 */
package com.cisco.techdocs.ui;

import com.cisco.techdocs.data.Product;

import java.util.ArrayList;

public interface ResultsListener {
	public void onResultsSucceeded(ArrayList<Product> incomingData);
}
