/*
 * Runs a one-screen player for five bundled tracks. A gallery of backgrounds acts as the track
 * selector: the slide-in list, the previous and next buttons and the completion listener all move
 * the gallery selection, and the gallery's selection callback swaps in a new MediaPlayer for
 * playId and starts it. A mode dialog sets looping and playState, and the completion listener
 * reads them to stop, repeat or advance. A sleep timer dialog counts down and stops playback at
 * the end, and a seek bar sets the music stream volume as a percentage of its maximum. mp3Player
 * is shared by all handlers and is null after exit or onDestroy; the play, pause, previous and
 * next paths check for that.
 */
package com.evlenex.at;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.android.AdManager;

/**
 * The track, title and background arrays all hold five entries and share indexes, so they must
 * change together.
 */
public class PlayActivity extends Activity {
	static {
		// Static initializer: it runs once when the class loads, so the ad library is set up
		// before any PlayActivity is created.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 31, false, "2.1");
	}
	public Button button = null;
	public ImageButton timebtn = null;
	public ImageButton setbtn = null;
	public ImageButton passbtn = null;

	/**
	 * Track titles shown in the list rows and on the spinner button; s[i] names the track list[i].
	 */
	public String[] s = { "星空下的薰衣草", "薰衣草香", "Lavender", "薰衣草-爱人心",
			"紫色的花海" };
	/**
	 * Mode labels, indexed by the same number stored in playState and used by mModeImageIds; a
	 * click on mode row i writes setl[i] into settext.
	 */
	public String[] setl = { "Single", "Repeat(track)", "Repeat(playlist)",
			"Default Order", "Random Order" };
	public ImageButton playbtn = null;
	public ImageButton nextbtn = null;
	public ImageButton pausebtn = null;
	public TextView text = null;
	public TextView timetext = null;
	public TextView timeView_change = null;
	public TextView settext = null;
	public SeekBar seekbar = null;
	public MediaPlayer mp3Player = null;
	public Handler mHandler = null;
	Thread thread = null;
	/**
	 * Raw audio resources in play order. Its length bounds playId, and lastMusic and nextMusic
	 * wrap at both ends.
	 */
	public static int[] list = { R.raw.z1, R.raw.z2, R.raw.z3, R.raw.z4, R.raw.z5 };
	/**
	 * Index of the current track into list, s and the gallery; it starts at 0, the track onCreate
	 * loads into the first player.
	 */
	public int playId = 0;
	public Dialog setDialog = null;
	public Dialog timeDialog = null;
	public TimePicker timePicker = null;
	public Button startbtn = null;
	public Button timestopbtn = null;
	public Chronometer chronometer = null;
	public ImageSwitcher imageSwitcher = null;
	public GridView gridview = null;
	public Gallery g = null;
	/**
	 * Row icons for the track list, in the same order as s.
	 */
	private int[] mImageIds = { R.drawable.background1, R.drawable.background2,
			R.drawable.background3, R.drawable.background4,
			R.drawable.background5 };

	public Animation quitAction;
	public Animation showAction;
	/**
	 * Icons for the five mode rows, in setl order.
	 */
	private int[] mModeImageIds = { R.drawable.redo, R.drawable.reload,
			R.drawable.swith, R.drawable.toggle, R.drawable.trackback };
	public ListView li;

	// 是否单曲循环
	private boolean looping = false;
	// 播放模式
	private int playState = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 第一个参数 groupId 分组id
		// 每个菜单必定有一个item id,这个是每个item的唯一标示
		// 第三个参数order 该项我们就不设置，按0来显示。
		menu.add(0, 0, 0, "关于").setIcon(android.R.drawable.ic_menu_info_details);
		// Ids 0, 2 and 1 are the values onOptionsItemSelected switches on; the items are added in
		// the order about, exit, help.
		menu.add(0, 2, 0, "退出").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(0, 1, 0, "帮助").setIcon(android.R.drawable.ic_menu_help);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:// 关于
			new AlertDialog.Builder(PlayActivity.this)
					.setTitle("关于")
					.setMessage(R.string.about)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).setIcon(R.drawable.icon).show();
			break;
		case 2:// 退出
			// Exit asks first; setCancelable(false) means the dialog must be answered with Yes or
			// No.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("你确认退出芳香治疗音乐之薰衣草吗?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// The player is released before finish, and after release it
									// cannot be used again, so mp3Player is left null: onDestroy,
									// which cancels the sleep timer, then leaves it alone.
									if (mp3Player.isPlaying()) {
										mp3Player.stop();
										playbtn.setVisibility(View.VISIBLE);
										pausebtn.setVisibility(View.INVISIBLE);
									}
									mp3Player.reset();
									mp3Player.release();
									mp3Player = null;
									finish();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

			break;
		case 1:// 帮助
			new AlertDialog.Builder(PlayActivity.this)
					.setTitle("帮助")
					.setMessage(R.string.help)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).setIcon(R.drawable.icon).show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		passbtn = findViewById(R.id.passbtn);
		playbtn = findViewById(R.id.playbtn);
		pausebtn = findViewById(R.id.pausebtn);
		nextbtn = findViewById(R.id.stopbtn);
		li = findViewById(R.id.mylist);

		g = findViewById(R.id.gallery);
		text = findViewById(R.id.text);
		timebtn = findViewById(R.id.timebtn);
		setbtn = findViewById(R.id.setbtn);
		timetext = findViewById(R.id.timetext);
		settext = findViewById(R.id.settext);
		seekbar = findViewById(R.id.seekbar);
		// The first player is made before any listener is set up; it is loaded with track 0 but
		// not started.
		mp3Player = MediaPlayer.create(this, list[playId]);
		// One listener is shared by every player created later, so each track gets the same mode
		// handling. When looping is true the player repeats on its own and this branch does
		// nothing. Otherwise mode 0 stops the player, mode 1 passes looping (false here) to
		// setLooping, and modes 2, 3 and 4 all advance through nextMusic, which wraps from the
		// last track to the first.
		final MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (!looping) {
					switch (playState) {
					case 0:
						mp.stop();
						break;
					case 1:
						mp.setLooping(looping);
						break;
					case 2:
						nextMusic();
						break;
					case 3:
						nextMusic();
						break;
					case 4:
						nextMusic();
						break;
					}
				}
			}
		};
		mp3Player.setOnCompletionListener(onCompletion);
		showAction = AnimationUtils.loadAnimation(this,
				R.anim.translate_alpha_anim);

		quitAction = AnimationUtils.loadAnimation(this,
				R.anim.quite_translate_alpha_anim);

		// 自定义样式
		ArrayList<HashMap<String, Object>> trackRows = new ArrayList<HashMap<String, Object>>();
		// Builds one row per title, pairing mImageIds[i] with s[i]. The loop runs over s, so
		// mImageIds needs at least as many entries.
		for (int i = 0; i < s.length; i++) {
			HashMap<String, Object> m = new HashMap<String, Object>();
			m.put("image", mImageIds[i]);
			m.put("text", s[i]);
			trackRows.add(m);
		}
		SimpleAdapter ad = new SimpleAdapter(this, trackRows,
				R.layout.my_spinner_itmes, new String[] { "image", "text" },
				new int[] { R.id.spinner_image, R.id.spinner_text });
		li.setAdapter(ad);

		li.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking a different row moves the gallery, and the gallery's callback switches
				// the track; picking the current row only hides the list. With mp3Player null, the
				// new playId is stored but the gallery and the list stay as they are.
				if (playId != arg2) {
					playId = arg2;
					if (mp3Player != null) {
						g.setSelection(arg2);
						li.setVisibility(View.INVISIBLE);
					}
				} else {
					li.setVisibility(View.INVISIBLE);
				}
			}
		});

		button = findViewById(R.id.spinner);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the list with the slide animations and swaps the button's pressed
				// background to match the list's visibility.
				if (li.getVisibility() == View.INVISIBLE) {
					li.startAnimation(showAction);
					li.setVisibility(View.VISIBLE);
					button.setBackgroundResource(R.drawable.banner_button_press);
				} else {
					li.startAnimation(quitAction);
					li.setVisibility(View.INVISIBLE);
					button.setBackgroundResource(R.drawable.banner_button);
				}
			}
		});
		g.setAdapter(new ImageAdapter(this));
		// All track changes go through here. The list click, lastMusic and nextMusic only move the
		// gallery selection, and this callback stops and releases the current player, creates a new
		// one for playId and starts it.
		g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The order matters here: the old player is stopped and released before mp3Player
				// is replaced, and playMusic then starts the new one with the current looping
				// flag.
				playId = arg2;
				stopMusic();
				mp3Player.release();
				// A new player replaces mp3Player on every selection, so it gets the completion
				// listener too.
				mp3Player = MediaPlayer.create(PlayActivity.this,list[playId]);
				mp3Player.setOnCompletionListener(onCompletion);
				playMusic();
				// The button label follows the selection; for example, position 2 shows s[2].
				button.setText(s[arg2]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		text.setFocusable(true);// 设置可获取焦点
		timeDialog = new Dialog(this, R.style.myThemes_dialog);// 声明一个弹出框对象
		timeDialog.setTitle("时间设置");// 对标题动态赋值
		timeDialog.setContentView(R.layout.settime);// 设置视图

		timebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timeDialog.show();
			}
		});

		timePicker = timeDialog.findViewById(R.id.timepicker);
		// The picker is read as a countdown length in hours and minutes, not as a clock time; the
		// default is 0:15.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(0);
		timePicker.setCurrentMinute(15);
		startbtn = timeDialog.findViewById(R.id.startbutton);
		startbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				// For example, the default 0 h 15 min gives (0*60+15)*60*1000 = 900000 ms. The
				// largest picker value, 23:59, gives 86340000, which still fits in an int.
				long millisInFuture = (hour * 60 + minute) * 60 * 1000;

				// Hides the picker and start button and shows the countdown text and stop button.
				// Only the stop button brings the picker back, so a new timer can be started only
				// after the running one is cancelled.
				startbtn.setVisibility(View.GONE);
				timePicker.setVisibility(View.GONE);
				timeView_change = timeDialog
						.findViewById(R.id.timetext2);
				timeView_change.setVisibility(View.VISIBLE);
				timestopbtn = timeDialog.findViewById(R.id.timestopbtn);
				timestopbtn.setVisibility(View.VISIBLE);
				// The stop listener is set again on each start. It reads counttimer when clicked,
				// so it cancels the timer created just below.
				timestopbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startbtn.setVisibility(View.VISIBLE);
						timePicker.setVisibility(View.VISIBLE);
						timeView_change.setVisibility(View.GONE);
						timestopbtn.setVisibility(View.GONE);
						counttimer.cancel();
					}
				});

				// Ticks once a second, and each tick writes the remaining whole seconds to both
				// the main screen and the dialog. For example, 900000 ms becomes 900 s and shows
				// as 15:00.
				counttimer = new CountDownTimer(millisInFuture, 1000) {
					public void onTick(long millisUntilFinished) {
						timetext.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
						timeView_change.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
					}

					// At the end the main label reads Done!, and stopMusic stops the track if it
					// is playing. The dialog keeps its running layout until stop is pressed.
					public void onFinish() {
						timetext.setText("Done!");
						stopMusic();
					}
				};
				counttimer.start();
				timeDialog.dismiss();
			}
		});

		setDialog = new Dialog(this, R.style.myThemes_dialog);// 声明一个弹出框对象
		setDialog.setTitle("播放设置");// 对标题动态赋值
		setDialog.setContentView(R.layout.setplay);// 设置视图

		setbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDialog.show();
			}
		});

		ListView setPlayList = setDialog
				.findViewById(R.id.set_play_list);
		// 自定义样式
		ArrayList<HashMap<String, Object>> modeRows = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < setl.length; i++) {
			HashMap<String, Object> m = new HashMap<String, Object>();
			m.put("image", mModeImageIds[i]);
			m.put("text", setl[i]);
			modeRows.add(m);
		}
		SimpleAdapter listAdapter = new SimpleAdapter(this, modeRows,
				R.layout.my_setplay_itmes, new String[] { "image", "text" },
				new int[] { R.id.set_image, R.id.set_text });
		setPlayList.setAdapter(listAdapter);
		setPlayList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row stores its own index as playState, so playState always matches setl;
				// only row 1 turns looping on.
				switch (arg2) {
				case 0:
					looping = false;
					playState = 0;
					settext.setText(setl[0]);
					setDialog.dismiss();
					break;
				case 1:
					looping = true;
					playState = 1;
					settext.setText(setl[1]);
					setDialog.dismiss();
					break;
				case 2:
					looping = false;
					playState = 2;
					settext.setText(setl[2]);
					setDialog.dismiss();
					break;
				case 3:
					looping = false;
					playState = 3;
					settext.setText(setl[3]);
					setDialog.dismiss();
					break;
				case 4:
					looping = false;
					playState = 4;
					settext.setText(setl[4]);
					setDialog.dismiss();
					break;
				}
				// Applies the looping choice to the current player at once; playMusic applies it
				// again to each new player.
				if (mp3Player != null) {
					mp3Player.setLooping(looping);
				}
			}
		});

		passbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lastMusic();
			}
		});
		playbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mp3Player != null) {
					mp3Player.start();
					playbtn.setVisibility(View.INVISIBLE);
					pausebtn.setVisibility(View.VISIBLE);
				}
			}
		});
		pausebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mp3Player != null) {
					mp3Player.pause();
					pausebtn.setVisibility(View.INVISIBLE);
					playbtn.setVisibility(View.VISIBLE);
				}
			}
		});
		nextbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nextMusic();
			}

		});
		// Reads the current and maximum music stream volume once. The seek bar starts at
		// volume*100/maxVolume in integer math; for example, 7 of 15 gives 46.
		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// 初始化进度条位置
		seekbar.setProgress(volume * 100 / maxVolume);

		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Converts the percentage back to a stream volume with integer division; for
				// example, 46 on a 15-step maximum gives 15*46/100 = 6.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVolume * progress / 100, 0);
			}

			// 停止拖拽
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			// 开始拖拽
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

		});

	}

	/**
	 * Moves the selection one track back, wrapping 0 to list.length-1 (4); the gallery callback
	 * does the actual switch. Does nothing once mp3Player is null.
	 */
	public void lastMusic() {
		if (mp3Player != null) {
			if (playId == 0) {
				playId = list.length - 1;
				g.setSelection(playId);
			} else {
				playId--;
				g.setSelection(playId);
			}
		}
	}

	/**
	 * Moves the selection one track forward, wrapping the last index back to 0. The completion
	 * listener also uses it for modes 2 to 4.
	 */
	public void nextMusic() {
		if (mp3Player != null) {
			if (playId == list.length - 1) {
				playId = 0;
				g.setSelection(playId);
			} else {
				playId++;
				g.setSelection(playId);
			}
		}
	}

	/**
	 * Starts the current player, sets its looping from the chosen mode and shows the pause button
	 * in place of play.
	 */
	public void playMusic() {
		if (mp3Player != null) {
			mp3Player.start();
			mp3Player.setLooping(looping);//设置是否循环播放
			playbtn.setVisibility(View.INVISIBLE);
			pausebtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This only acts while playing, so a paused player is left as it is. prepareAsync readies the
	 * stopped player, so that play starts its track again from the beginning.
	 */
	public void stopMusic() {
		if (mp3Player != null) {
			if (mp3Player.isPlaying()) {
				mp3Player.stop();
				mp3Player.prepareAsync();
				playbtn.setVisibility(View.VISIBLE);
				pausebtn.setVisibility(View.INVISIBLE);
			}
		}
	}

	//音量控制
	private AudioManager audioManager;
	/**
	 * Music stream volume read in onCreate; it is used only to place the seek bar at the start.
	 */
	private int volume = 0;
	private int maxVolume;

	// 计时器
	public CountDownTimer counttimer;

	// Whether the exit dialog finished the screen or Android destroys it (on rotation, say), the
	// sleep timer and the player go with it.
	@Override
	protected void onDestroy() {
		if (counttimer != null) {
			counttimer.cancel();
		}
		if (mp3Player != null) {
			mp3Player.release();
			mp3Player = null;
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back asks for confirmation with the same dialog as the menu's exit item. Yes stops and
	    // releases the player and finishes the screen, and No only closes the dialog.
	    if(keyCode==KeyEvent.KEYCODE_BACK){
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("你确认退出芳香治疗音乐之薰衣草吗?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									if (mp3Player.isPlaying()) {
										mp3Player.stop();
										playbtn.setVisibility(View.VISIBLE);
										pausebtn.setVisibility(View.INVISIBLE);
									}
									mp3Player.reset();
									mp3Player.release();
									mp3Player = null;
									finish();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).setIcon(R.drawable.icon);
			AlertDialog alert = builder.create();
			alert.show();
	    }
	    return false; 
	}
}
