/*
 * Turns a list of strings into list rows, each showing one string beside a fixed right-arrow image
 * from the arrowrow layout. A new row is inflated only when the list offers no recycled one, and a
 * small holder kept in the view's tag saves repeating the child lookups.
 */
package com.cisco.techdocs.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.techdocs.R;

import java.util.ArrayList;

public class ArrowListAdapter extends BaseAdapter {

	private ArrayList<String> mListItemTxt = null;
	private LayoutInflater mLayoutInflater = null;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
	 * the rows.
	 */
	public ArrowListAdapter(Context context, ArrayList<String> listContent) {
		mListItemTxt = listContent;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static class CustomImageText {
		public TextView text;
		public ImageView image;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CustomImageText ch;
		if (v == null) {
			v = mLayoutInflater.inflate(R.layout.arrowrow, null);
			ch = new CustomImageText();
			ch.text = (TextView) v.findViewById(R.id.arrowrow_text);
			ch.image = (ImageView) v.findViewById(R.id.arrowrow_image);
			// The tag carries the holder, so a recycled row skips findViewById.
			v.setTag(ch);
		} else {
			ch = (CustomImageText) v.getTag();
		}

		try {
			ch.text.setText(mListItemTxt.get(position));
			ch.image.setImageResource(R.drawable.monotone_arrow_right);
		} catch (Exception e) {
			e.printStackTrace();
			v = null;
		}

		return v;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of an exception.
		return (mListItemTxt != null) ? mListItemTxt.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mListItemTxt.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
