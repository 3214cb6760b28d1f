package com.evlenex.at;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The gallery's adapter: one background picture per track, so a position is a track index and
 * the gallery's selection is PlayActivity's playId.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private int[] mImageIds = { R.drawable.background1, R.drawable.background2,
			R.drawable.background3, R.drawable.background4,
			R.drawable.background5 };

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return mImageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		i.setImageResource(mImageIds[position]);
		i.setLayoutParams(new Gallery.LayoutParams(200, 260));
		return i;
	}
}
