/*
 * Shows the title screen: a banner ad, a title image and two buttons, all sized from the display's
 * pixel size, and each path starts FunnyFriends with an int "TUNE" extra. The normal button always
 * sends 3. The select button opens a NeoDialog through showDialog(0), and the dialog's OK callback
 * sends the checked radio index, 0 to 2. Both paths call finish, so Back from FunnyFriends does
 * not return here.
 */
package jp.garbetia.cutemomo19xx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Bongo extends Activity {
	
	// ディスプレイサイズ所得用
	int width;
	int height;
	
	// 各部品宣言
	ImageView title_b;
	Button normal;
	Button select;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bongo);
		
		// AdView
		LinearLayout mob = (LinearLayout) findViewById(R.id.mob);
		// The banner is added to the mob container before it loads a request.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		mob.addView(adView);
		adView.loadAd(new AdRequest());
	
		// ディスプレイサイズの所得
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        // These pixel sizes drive the image scaling and text sizes below.
        width = disp.getWidth();
        height = disp.getHeight();

		// 背景の設定
		title_b = (ImageView)findViewById(R.id.title_b);
		Bitmap bm_title_b = BitmapFactory.decodeResource(getResources(), R.drawable.title);
	    // The image is stretched to full width and a third of the height, ignoring the source's
	    // aspect ratio; for example, a 1080x1920 display gives a 1080x640 bitmap.
	    Bitmap bitmap_title_b = Bitmap.createScaledBitmap(bm_title_b, width, height/3, true);
	    title_b.setImageBitmap(bitmap_title_b);
	    
	    // btn_normal
	    normal=(Button)findViewById(R.id.normal);
		normal.setTypeface(Typeface.createFromAsset(getAssets(), "ADRENOCH.TTF"));
		// Integer division, so a 720-pixel-wide display gives 65, and setTextSize treats that as
		// scaled pixels.
		normal.setTextSize(width/11);
		normal.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int tune = 3;
				Intent intent = new Intent(Bongo.this, FunnyFriends.class);
				intent.putExtra("TUNE", tune);
				startActivity(intent);
				finish();
			}
		});
		
	    // btn_selector
	    select = (Button)findViewById(R.id.select);
	    select.setTypeface(Typeface.createFromAsset(getAssets(), "ADRENOCH.TTF"));
	    select.setTextSize(width/11);
	    select.setOnClickListener(show_dialog);
	    
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		// The activity keeps the dialog it gets for id 0, so this runs only on the first
		// showDialog(0), and later calls show the same NeoDialog with its radio state kept.
		Dialog dialog = new NeoDialog(this, okListener);
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}

	private final View.OnClickListener show_dialog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showDialog(0); // 最初の一回だけ呼び出し
		}
	};
	
	private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int i) {
			// NeoDialog passes itself to this listener, so the cast holds and getid reads the
			// radios before the dialog is dismissed.
			NeoDialog neo = (NeoDialog) dialog;
			int tune = neo.getid();
			Intent intent = new Intent(Bongo.this, FunnyFriends.class);
			intent.putExtra("TUNE", tune);
			startActivity(intent);
			finish();
		}
	};
	
	/**
	 * An empty body means a cancel just closes the dialog and leaves the user on this screen.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

}
