/*
 * Loads selector images with Glide. Album covers load as 180-pixel bitmaps at half size, cropped
 * and given corners rounded by 8. Grid cells are cropped at 200 pixels, and full images load
 * either at natural size or bounded by a given width and height. Each load is skipped when the
 * context's activity is no longer valid, and getInstance hands out one shared instance.
 */
package app.crop;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.privinix.xxkt.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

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
		// Double-checked lazy creation. The first check skips locking once the instance exists,
		// and the check inside the lock stops two threads from each creating one.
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
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		Glide.with(context).asBitmap()
				.load(option)
				.override(180, 180)
				.sizeMultiplier(0.5f)
				.transform(new CenterCrop(),
						new RoundedCorners(8))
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
		Glide.with(context)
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
		Glide.with(context)
				.load(url)
				.into(imageView);
	}
	@Override
	public void pauseRequests(Context context)
	{
		Glide.with(context).pauseRequests();
	}
	@Override
	public void resumeRequests(Context context)
	{
		Glide.with(context).resumeRequests();
	}
	@Override
	public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight)
	{
		if (!ActivityCompatHelper.assertValidRequest(context))
		{
			return;
		}
		Glide.with(context)
				.load(url)
				.override(maxWidth, maxHeight)
				.into(imageView);
	}
}
