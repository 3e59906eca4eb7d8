package app.crop;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.privinix.xxkt.R;

import app.glide.GlideApp;
import j0.i_2;
import j0.u_2;

// 图片加载引擎
public class GlideImageEngine implements ImageEngine
{
	public static GlideImageEngine instance;
	
	/**
	 * Return the instance.
	 *
	 * @return the single {@link GlideImageEngine} instance
	 */
	public static GlideImageEngine getInstance()
	{
		// Created on first call. The second check runs under the class lock.
		if (instance == null) {
			synchronized (GlideImageEngine.class) {
				if (instance == null) {
					instance = new GlideImageEngine();
				}
			}
		}
		return instance;
	}
	
	@Override
	public void loadAlbumCover(@NonNull Context context, @NonNull String option, @NonNull ImageView imageView)
	{
		// When the context fails assertValidRequest, the request is dropped, not queued.
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		// Album covers decode as bitmaps at 180x180 × 0.5, about 90x90, before both transforms
		// run.
		GlideApp.with(context).asBitmap()
				.load(option)
				.override(180, 180)
				.sizeMultiplier(0.5f)
				.transform(new i_2(),
						new u_2(8))
				.placeholder(R.drawable.ps_image_placeholder)
				.into(imageView);
	}
	@Override
	public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView)
	{
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		// Grid cells are fixed at 200x200 and center-cropped to fill them.
		GlideApp.with(context)
				.load(url)
				.override(200, 200)
				.centerCrop()
				.placeholder(R.drawable.ps_image_placeholder)
				.into(imageView);
	}
	@Override
	public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView)
	{
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		GlideApp.with(context)
				.load(url)
				.into(imageView);
	}
	@Override
	public void pauseRequests(Context context)
	{
		GlideApp.with(context).pauseRequests();
	}
	@Override
	public void resumeRequests(Context context)
	{
		GlideApp.with(context).resumeRequests();
	}
	@Override
	public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight)
	{
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		// Decoding is bounded by the caller's maxWidth × maxHeight.
		GlideApp.with(context)
				.load(url)
				.override(maxWidth, maxHeight)
				.into(imageView);
	}
}
