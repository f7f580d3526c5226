/*
 * Plays one local video in a full-screen overlay fragment, with a header and footer of controls
 * that a tap on the video slides in or out. onCreateView reads the path and looping flag from the
 * fragment arguments, wires the views, builds the player through setupPlayer and loads the four
 * animations. The player reports to playerListener, which updates the play icon, seek bar and time
 * labels, hides the controls when playback starts and calls finish on completion. Playback pauses
 * and resumes with the fragment lifecycle, and a parent fragment implementing PlaybackCallback is
 * told when playback starts and when the player stops.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.draletro.beauty.gallery.R;
import com.draletro.beauty.gallery.player.VideoPlayer;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.StringUtils;
import com.lm.components.utils.TimeUtils;

public class FragmentGalleryVideo extends FuFragment {

    private View headerView;
    private View footerView;

    private RelativeLayout videoContainer;
    private ImageView playButton;
    private ImageView backButton;
    private GallerySeekbar progressBar;
    private TextView beginTimeText;
    private TextView endTimeText;
    private Animation headerShowAnim;
    private Animation headerHideAnim;
    VideoPlayer player;
    String videoPath;
    /**
     * Defaults to true when the arguments lack video_loop, but stays false if the fragment has no
     * arguments at all.
     */
    boolean mLooping;
    boolean unusedFlag = false;
    /**
     * Tracks the intended state rather than view visibility: header and footer start GONE while
     * this is false, so the first tap or playback start only sets it to true without animating,
     * and the tap after that shows them.
     */
    private boolean controlsHidden = false;
    private boolean animationsInitialized = false;
    private Animation footerShowAnim;
    private Animation footerHideAnim;
    /**
     * Set only when a drag interrupts active playback, so releasing the thumb resumes only in that
     * case and a paused video stays paused after seeking.
     */
    private boolean seeking = false;
    /**
     * Number of control animations currently running; taps on the video are ignored while it is
     * above zero, so showing both views blocks taps until both animations have ended.
     */
    private int pendingAnimations;
    /**
     * Stays null unless the parent fragment implements the interface; each use is null-checked.
     */
    private PlaybackCallback playbackCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof PlaybackCallback) {
            playbackCallback = (PlaybackCallback) getParentFragment();
        }
    }

    /**
     * Set only when onPause actually stopped a playing video, so onResume restarts playback the
     * user had running and leaves a user-paused video paused.
     */
    private boolean pausedByLifecycle = false;

    @Override
    protected boolean isOverlayFragment() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.frag_gallery_video, group, false);
        ComponentLogger.d("FragmentGalleryVideo", "onCreateView");
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.videoPath = arguments.getString("video_path");
            this.mLooping = arguments.getBoolean("video_loop", true);
        }

        this.videoContainer = (RelativeLayout)layout.findViewById(R.id.gallery_video_conatiner);
        this.videoContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FragmentGalleryVideo.this.pendingAnimations > 0) {
                    return;
                }
                FragmentGalleryVideo.this.toggleControls();
            }
        });
        this.beginTimeText = (TextView)layout.findViewById(R.id.gallery_video_time_begin);
        this.endTimeText = (TextView)layout.findViewById(R.id.gallery_video_time_end);
        this.playButton = (ImageView)layout.findViewById(R.id.gallery_video_play_btn);
        this.progressBar = (GallerySeekbar)layout.findViewById(R.id.gallery_video_progress);
        this.backButton = (ImageView)layout.findViewById(R.id.gallery_video_goback);
        this.headerView = layout.findViewById(R.id.gallery_video_header);
        this.footerView = layout.findViewById(R.id.gallery_video_footer);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentGalleryVideo.this.finish();
            }
        });

        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentGalleryVideo.this.togglePlayback();
            }
        });

        this.progressBar.setProgress(0);
        this.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek: onProgressUpdate also calls setProgress, which reaches
                // this listener with fromUser false, and seeking there would feed the player its
                // own position back. The seek bar value is in the unit that player.seek and
                // formatTime both take.
                if (fromUser && FragmentGalleryVideo.this.player != null) {
                    FragmentGalleryVideo.this.player.seek(progress);
                    FragmentGalleryVideo.this.beginTimeText.setText(TimeUtils.formatTime(progress));
                }

            }

            public void onStartTrackingTouch(SeekBar bar) {
                if (FragmentGalleryVideo.this.player != null && FragmentGalleryVideo.this.player.isPlaying()) {
                    FragmentGalleryVideo.this.seeking = true;
                    FragmentGalleryVideo.this.player.pause();
                }

            }

            public void onStopTrackingTouch(SeekBar bar) {
                if (FragmentGalleryVideo.this.seeking) {
                    FragmentGalleryVideo.this.seeking = false;
                    FragmentGalleryVideo.this.player.resume();
                }

            }
        });
        // Both labels read zero until the first onProgressUpdate supplies position and duration.
        this.beginTimeText.setText(TimeUtils.formatTime(0L));
        this.endTimeText.setText(TimeUtils.formatTime(0L));
        // setupPlayer needs videoContainer already found, since the player is set up inside it;
        // initAnimations must run before the controls can be toggled.
        this.setupPlayer();
        this.initAnimations();
        // Only this initial hide uses visibility; later hides leave the views VISIBLE and rely on
        // the fillAfter hide animations.
        this.headerView.setVisibility(View.GONE);
        this.footerView.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Releasing and dropping the reference makes the null checks in the listeners and
        // lifecycle methods skip the player afterwards; a new view gets a fresh player from
        // setupPlayer.
        if (this.player != null) {
            this.player.release();
        }

        this.player = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
            this.pausedByLifecycle = true;
        }

        ComponentLogger.d("FragmentGalleryVideo", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null && this.pausedByLifecycle) {
            this.player.resume();
        }

        // Cleared on each resume so an old lifecycle pause cannot restart a video the user pauses
        // later.
        this.pausedByLifecycle = false;
        ComponentLogger.d("FragmentGalleryVideo", "onResume");
    }

    private void setupPlayer() {
        // With no path no player is created, so each player call elsewhere is null-guarded and the
        // play button does nothing.
        if (StringUtils.isEmpty(this.videoPath)) {
            return;
        } else {
            if (this.player == null) {
                this.player = new VideoPlayer(this.getContext());
            }

            // playerListener is a field initializer, so it already exists by the time onCreateView
            // gets here.
            this.player.setup(this.videoContainer, this.videoPath, this.playerListener, this.mLooping);
        }
    }

    private void togglePlayback() {
        if (this.player != null) {
            // toggle returns the state after switching: true shows the stop icon, false the play
            // icon.
            final boolean isPlaying = this.player.toggle();
            this.playButton.setImageResource(isPlaying ? R.drawable.ic_video_stop_small : R.drawable.ic_video_play_small);
        }
    }

    VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
            if (FragmentGalleryVideo.this.progressBar != null && FragmentGalleryVideo.this.player != null) {
                // setSeekable receives true only when the player reports a positive duration.
                FragmentGalleryVideo.this.progressBar.setSeekable(FragmentGalleryVideo.this.player.getDuration() > 0);
            }

        }

        @Override
        public void onStart() {
            FragmentGalleryVideo.this.playButton.setImageResource(R.drawable.ic_video_stop_small);
            FragmentGalleryVideo.this.hideControls();
            if (playbackCallback != null) {
                playbackCallback.onPlaybackStarted();
            }
        }

        @Override
        public void onPause() {
            FragmentGalleryVideo.this.playButton.setImageResource(R.drawable.ic_video_play_small);
        }

        @Override
        public void onStop() {
            FragmentGalleryVideo.this.playButton.setImageResource(R.drawable.ic_video_play_small);
            if (playbackCallback != null) {
                // The parent hears about the stop here, not on pause or completion.
                playbackCallback.released();
            }
        }

        @Override
        public void onCompletion() {
            FragmentGalleryVideo.this.playButton.setImageResource(R.drawable.ic_video_play_small);
            FragmentGalleryVideo.this.finish();
        }

        @Override
        public void onProgressUpdate(int progress, int max) {
            // Position and duration arrive together and both labels are redrawn from them;
            // progress 65000 of max 180000 puts the thumb about 36% along.
            FragmentGalleryVideo.this.progressBar.setProgress(progress);
            FragmentGalleryVideo.this.progressBar.setMax(max);
            FragmentGalleryVideo.this.beginTimeText.setText(TimeUtils.formatTime(progress));
            FragmentGalleryVideo.this.endTimeText.setText(TimeUtils.formatTime(max));
        }
    };

    private void initAnimations() {
        // Loaded once per fragment instance, so a recreated view reuses the same Animation objects
        // and listener.
        if (!animationsInitialized) {
            animationsInitialized = true;
            footerShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_show);
            footerHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_hide);
            headerShowAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_video_header_show);
            headerHideAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_video_header_hide);

            // counts running animations so clicks are ignored while they play
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // One listener is shared by all four animations, so header and footer each add
                    // one to the count while running.
                    ++pendingAnimations;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    --pendingAnimations;
                    int remaining = pendingAnimations;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };

            // fillAfter holds each view at its final animated frame, which is what keeps hidden
            // controls off screen, since hideControls never changes visibility.
            headerHideAnim.setFillAfter(true);
            headerShowAnim.setFillAfter(true);
            footerShowAnim.setFillAfter(true);
            footerHideAnim.setFillAfter(true);
            headerHideAnim.setAnimationListener(animationListener);
            headerShowAnim.setAnimationListener(animationListener);
            footerShowAnim.setAnimationListener(animationListener);
            footerHideAnim.setAnimationListener(animationListener);
        }
    }

    private void hideControls() {
        if (controlsHidden) {
            return;
        }
        controlsHidden = true;
        // Only views already shown are animated away; a GONE view needs no hide animation.
        if (headerView.getVisibility() == View.VISIBLE) {
            headerView.clearAnimation();
            headerView.startAnimation(headerHideAnim);
        }
        if (footerView.getVisibility() == View.VISIBLE) {
            footerView.clearAnimation();
            footerView.startAnimation(footerHideAnim);
        }
    }

    private void showControls() {
        if (!controlsHidden) {
            return;
        }
        // The views must be VISIBLE before the show animations start, which covers the first show
        // after the initial GONE state.
        if (headerView.getVisibility() != View.VISIBLE) {
            headerView.setVisibility(View.VISIBLE);
        }
        if (footerView.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
        }
        controlsHidden = false;
        headerView.clearAnimation();
        footerView.clearAnimation();
        footerView.startAnimation(footerShowAnim);
        headerView.startAnimation(headerShowAnim);
    }

    private void toggleControls() {
        if (controlsHidden) {
            showControls();
        } else {
            hideControls();
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The status bar is hidden while this fragment is shown and restored when another fragment
        // takes over; both casts require the host activity to be a FuActivity.
        FuActivity.hideStatusBar((FuActivity) getActivity());
    }

    @Override
    protected void onFragmentInvisible(FuFragment toFragment) {
        super.onFragmentInvisible(toFragment);
        FuActivity.showStatusBar((FuActivity) getActivity());
    }

    /**
     * Implemented by a parent fragment to hear when the player starts (onStart) and when it stops
     * (onStop).
     */
    public interface PlaybackCallback {
        void onPlaybackStarted();

        void released();
    }
}
