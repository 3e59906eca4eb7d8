/*
 * Compresses picked local images with Luban into a "CMP" folder in the app's internal cache. It
 * then reports, for each source key, either the compressed file's absolute path or null to the
 * selector's callback. The size threshold comes from the supplied picture options. Remote or
 * non-image paths are filtered out, and each output gets a fresh "CMP_" name that keeps the source
 * extension.
 */
package app.crop;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.privinix.xxkt.module.media.MediaGetProcessor;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 压缩图片
 *
 */
public class CompressEngine implements CompressFileEngine
{
	public MediaGetProcessor.PictureOptions processor;
	public CompressEngine(MediaGetProcessor.PictureOptions processor)
	{
		this.processor = processor;
	}
	
	@Override
	public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
		// Threshold passed to ignoreBy. It falls back to 200 when no options object was given, and
		// the long from getMaxByteSize is narrowed to int.
		int size = (processor != null) ? (int) processor.getMaxByteSize() : 200;
        Luban.with(context)
				.load(source)
				.ignoreBy(size)
				.setTargetDir(getCompressDir()) // 自定义缓存目录
				.filter(CompressEngine::isCompressible)
				.setRenameListener(CompressEngine::createCompressedName)
				.setCompressListener(new OnNewCompressListener()
				{
					@Override
					public void onStart()
					{
					
					}
					@Override
					public void onSuccess(String key, File compressFile)
					{
						// A missing output file is reported the same way as an error: the key
						// still gets a callback, with a null path.
						if (!compressFile.exists() || TextUtils.isEmpty(compressFile.getAbsolutePath()))
						{
							if (callback != null)
							{
								callback.onCallback(key, null);
							}
							return ;
						}
						if (callback != null)
						{
							callback.onCallback(key, compressFile.getAbsolutePath());
						}
					}
					@Override
					public void onError(String key, Throwable e)
					{
						if (callback != null)
						{
							callback.onCallback(key, null);
						}
					}
				}).launch();
    }
	public static boolean isCompressible(String path)
	{
		return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
	}
	public static String createCompressedName(String path)
	{
		int dotIndex = path.lastIndexOf(".");
		// Keeps the text from the last dot, so "a/b.png" yields ".png"; a path with no dot gets
		// ".jpg".
		String ext = dotIndex != -1 ? path.substring(dotIndex) : ".jpg";
		return DateUtils.getCreateFileName("CMP_") + ext;
	}
	public final String getCompressDir()
	{
		String base_dir = PathUtils.getInternalAppCachePath();
		//新建文件夹
		File file = new File(base_dir, "CMP");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath() + File.separator;
	}
}
