/*
 * Feeds a list with rows built from a JSON array of app entries. Each row shows the entry's
 * app_name and p_name strings, passes its icon_url to the shared image loader together with the
 * logo view, and has a button that opens the package's store page. Rows are inflated once and then
 * reused through an AdViewHolder kept as the row view's tag. The button reads "Rate Us" when the
 * entry's package equals the host app's own package and "Install" otherwise.
 */
package com.prinemex.liverpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdAdapter extends BaseAdapter {

	JSONArray items;
	g_2 imageLoader;
	/**
	 * Scratch field that each getView call overwrites with the object for the row being bound; it
	 * is not tied to any single row.
	 */
	JSONObject currentItem = null;
	private LayoutInflater inflater;
    Context context;
	public AdAdapter(Context c, JSONArray r){
		imageLoader = g_2.a();
		this.items = r;
		inflater = LayoutInflater.from(c);
		this.context = c;
	}
	@Override
	public int getCount() {
		// One row per array element, so an empty array gives an empty list.
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdViewHolder holder;
	     View rowView = convertView; 
	     // Only a fresh row is inflated and has its child views looked up; a recycled row takes
	     // the holder stored in its tag below.
	     if (rowView == null) {
	    	 rowView = inflater.inflate(R.layout.list_ad_items,
					null);
				holder = new AdViewHolder(this);
				
				//  title
				holder.title = (TextView) rowView
						.findViewById(R.id.txtAdAppTitle);
				//  package name
				holder.packageNameView = (TextView) rowView
						.findViewById(R.id.txtAdAppPackage);
				//  logo
				holder.logo = (ImageView) rowView
						.findViewById(R.id.imgAdAppLogo);
				//  Install Button
				holder.installButton = (Button) rowView
						.findViewById(R.id.btnAdAppInstall);
				rowView.setTag(holder);
			// end of initialize

	     }else { 
	    	 holder = (AdViewHolder)  rowView.getTag();
	    } 

		
		
		try {
			currentItem = items.getJSONObject(position);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Each key is read in its own try so that a missing key leaves only that view unchanged
		// while the other views still bind. On a recycled row the unchanged view keeps the
		// previous row's text.
		try {
			holder.title.setText(currentItem.getString("app_name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			holder.packageNameView.setText(currentItem
					.getString("p_name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String iconURL = null;
		try {
			iconURL = currentItem.getString("icon_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The package name is read back from the view just filled, so the comparison and the click
		// target both use the text that is shown.
		String pName = holder.packageNameView.getText().toString();
		
		// An entry whose p_name equals the running app's package name gets "Rate Us"; any other
		// gets "Install". Both open the same kind of store page.
		if(pName.equals(context.getPackageName())){
			holder.installButton.setText("Rate Us");
		}else{
			holder.installButton.setText("Install");
		}
		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so a reused button always targets the current package.
		holder.installButton.setOnClickListener(new PlayStoreClickListener(this,pName));
		imageLoader.a(iconURL, holder.logo);
		return rowView;
	}
	

}
