/*
 * Feeds a GridView from a list of drawable resource ids: getCount and getItem read the list in
 * order, getItemId is simply the position, and getView binds the id at a position to a cropped
 * square ImageView.
 */
package com.w3d.wallpaper.parallax.effect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each thumbnail id as a square ImageView, imageWidth wide and high.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<Integer> mImagesIds;
    private float mImageWidth;

    public ImageAdapter(Context context, List<Integer> imagesIds) {
        mContext = context;
        mImagesIds = imagesIds;
    }

    public void setImageWidth(float imageWidth) {
        mImageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return mImagesIds.size();
    }

    @Override
    public Object getItem(int position) {
        return mImagesIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views keep their old size and image, so every property is set again below.
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        // The side is truncated to whole pixels, e.g. 490.9 gives 490; until setImageWidth is
        // called it is 0, so cells get no size.
        imageView.setLayoutParams(new AbsListView.LayoutParams((int) mImageWidth, (int) mImageWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mImagesIds.get(position));
        return imageView;
    }
}
