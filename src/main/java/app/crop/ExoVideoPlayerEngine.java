package app.crop;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.VideoCacheManager;
import app.logging.Logger2;

/**
 * Runs video preview for the media selector on a StyledPlayerView. An ExoPlayer is created when
 * the view attaches and released when it detaches or is destroyed, and pause, resume and isPlaying
 * act on whatever player the view currently holds. One shared Player.Listener turns ready,
 * buffering, ended and error events into calls on every registered OnPlayerListener. Content and
 * file paths reuse the attached player. An http path gets a newly built player fed from the cache
 * manager, and that player replaces the old one on the view.
 */
public class ExoVideoPlayerEngine implements VideoPlayerEngine<StyledPlayerView>
{
	public static final String TAG = ExoVideoPlayerEngine.class.getSimpleName();
	/**
	 * Registered callbacks: addPlayListener adds each listener at most once, and
	 * removePlayListener(null) empties the list.
	 */
	public final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<OnPlayerListener>();
	/**
	 * One listener instance is shared by every player this engine creates, so destroy and detach
	 * can remove it by identity.
	 */
	public final Player.Listener playerListener = new Player.Listener()
	{
		@Override
		public void onPlaybackStateChanged(int state)
		{
			if (state == Player.STATE_READY)
			{
				for (int i = 0; i < listeners.size(); i++)
				{
					listeners.get(i).onPlayerReady();
				}
			}
			else if (state == Player.STATE_BUFFERING)
			{
				for (int i = 0; i < listeners.size(); i++)
				{
					listeners.get(i).onPlayerLoading();
				}
			}
			else if (state == Player.STATE_ENDED)
			{
				for (int i = 0; i < listeners.size(); i++)
				{
					listeners.get(i).onPlayerEnd();
				}
			}
		}
		
		@Override
		public void onPlayerError(@NonNull PlaybackException error)
		{
			for (int i = 0; i < listeners.size(); i++)
			{
				listeners.get(i).onPlayerError();
			}
		}
	};
	
	@Override
	public void addPlayListener(OnPlayerListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	
	@Override
	public void destroy(StyledPlayerView styledPlayerView)
	{
		// Releases the view's player but leaves the view holding it, unlike
		// onPlayerDetachedFromWindow.
		Player player = styledPlayerView.getPlayer();
		if (player != null)
		{
			player.removeListener(playerListener);
			player.release();
		}
	}
	
	@Override
	public boolean isPlaying(StyledPlayerView styledPlayerView)
	{
		Player player = styledPlayerView.getPlayer();
		return player != null && player.isPlaying();
	}
	
	@Override
	public void onPause(StyledPlayerView styledPlayerView)
	{
		Player player = styledPlayerView.getPlayer();
		if (player != null)
		{
			player.pause();
		}
	}
	
	@Override
	public void onPlayerAttachedToWindow(StyledPlayerView styledPlayerView)
	{
		// A new player is built on every attach, so each attach needs a matching detach or destroy
		// to release it.
		ExoPlayer player = new ExoPlayer.Builder(styledPlayerView.getContext()).build();
		styledPlayerView.setPlayer(player);
		player.addListener(playerListener);
	}
	
	@Override
	public void onPlayerDetachedFromWindow(StyledPlayerView styledPlayerView)
	{
		Player player = styledPlayerView.getPlayer();
		if (player != null)
		{
			player.removeListener(playerListener);
			player.release();
			// After the view's player is cleared, pause, resume and isPlaying do nothing until the
			// next attach.
			styledPlayerView.setPlayer(null);
		}
	}
	
	@Override
	public void onResume(StyledPlayerView styledPlayerView)
	{
		Player player = styledPlayerView.getPlayer();
		if (player != null)
		{
			player.play();
		}
	}
	
	@Override
	public void onStarPlayer(StyledPlayerView styledPlayerView, LocalMedia media)
	{
		Player player = styledPlayerView.getPlayer();
		Context context = styledPlayerView.getContext();
		// Nothing plays when the view has no player, as before an attach or after a detach.
		if (player != null)
		{
			String path = media.getAvailablePath();
			MediaItem mediaItem;
			boolean isNetwork = false;
			// Content URIs are parsed as they are, http paths are flagged as network, and anything
			// else is treated as a file path.
			if (PictureMimeType.isContent(path))
			{
				Uri uri = Uri.parse(path);
				mediaItem = MediaItem.fromUri(uri);
			}
			else if (PictureMimeType.isHasHttp(path))
			{
				isNetwork = true;
				mediaItem = MediaItem.fromUri(path);
			}
			else
			{
				Uri uri = Uri.fromFile(new File(path));
				mediaItem = MediaItem.fromUri(uri);
			}
			SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
			if (isNetwork)
			{
				Logger2.log(TAG, "播放网络视频 = " + path);
				
				AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
				// Network playback gets its own player with adaptive track selection and a
				// bandwidth meter. It runs on the current thread's looper, or the main looper if
				// the thread has none.
				ExoPlayer exoPlayer = new ExoPlayer.Builder(context, new DefaultRenderersFactory(context))
						.setTrackSelector(new DefaultTrackSelector(context, videoTrackSelectionFactory))
						.setLoadControl(new DefaultLoadControl())
						.setBandwidthMeter(new DefaultBandwidthMeter.Builder(context).build())
						.setAnalyticsCollector(new DefaultAnalyticsCollector(Clock.DEFAULT))
						.setLooper(Util.getCurrentOrMainLooper()).build();
				MediaSource mediaSource = VideoCacheManager.getInstance().createMediaSource2(context, path);
				exoPlayer.addMediaSource(mediaSource);
				exoPlayer.setPlayWhenReady(true);
				exoPlayer.setRepeatMode(config.isLoopAutoPlay ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
				// The old player is released before the view switches to the new one. The shared
				// listener is attached before prepare, so the first state changes reach the
				// registered listeners.
				destroy(styledPlayerView);
				styledPlayerView.setPlayer(exoPlayer);
				exoPlayer.addListener(playerListener);
				exoPlayer.prepare();
			}
			else
			{
				// Repeat mode follows the selector's loop-autoplay flag: playback repeats when the
				// flag is set and stops at the end otherwise.
				player.setRepeatMode(config.isLoopAutoPlay ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
				player.setMediaItem(mediaItem);
				player.prepare();
				player.play();
			}
		}
	}
	
	@Override
	public View onCreateVideoPlayer(Context context)
	{
		StyledPlayerView player = new StyledPlayerView(context);
		player.setUseController(false);
		return player;
	}
	
	@Override
	public void removePlayListener(OnPlayerListener listener)
	{
		// A null argument clears every registration instead of being ignored.
		if (listener != null)
		{
			listeners.remove(listener);
		}
		else
		{
			listeners.clear();
		}
	}
}
