/*
 * Shows a borderless, full-screen dialog with three radio choices and OK and Cancel buttons. The
 * constructor stores the caller's click listener. OK calls that listener with this dialog and 0,
 * then dismisses, so the caller can call getid from inside the callback. Cancel only dismisses.
 */
package jp.garbetia.cutemomo19xx;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;

public class NeoDialog extends Dialog {
	
	public NeoDialog(Context context, OnClickListener ok) {
		super(context);
		okClick=ok;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 標準のタイトルバーを非表示
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        // ウィンドウフラグの設定
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Dialog周囲の暗いところを消す
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	
        // 画面上タッチでダイアログを閉じない
        setCanceledOnTouchOutside(false);
        
       
        // レイアウトの作成
        setContentView(R.layout.newdialog);
        // The buttons exist only after setContentView, so they are looked up after it.
        Button ok = (Button)findViewById(R.id.ok);
        Button cancel = (Button)findViewById(R.id.cancel);
        
        // クリックフィルタ
        ok.setOnClickListener(okClickListener);
        cancel.setOnClickListener(cancelClickListener);

    }

    /**公開メソッド*/
    public int getid(){
		// Maps the checked radio to 0, 1 or 2 and falls back to 0 when none is checked. It relies
		// on the layout set in onCreate.
		RadioButton amapola = (RadioButton)findViewById(R.id.radio0);
		RadioButton ticotico = (RadioButton)findViewById(R.id.radio1);
		RadioButton sakura = (RadioButton)findViewById(R.id.radio2);
		
		int id;
		if (amapola.isChecked()) {
			id = 0;
		}else if (ticotico.isChecked()) {
			id = 1;
		}else if (sakura.isChecked()) {
			id = 2;
		}else {
			id = 0;
		}
    	return id;
    }
    
    /**イベント定義*/
	// OKボタンの設置
	OnClickListener okClick = null;
	
	private final View.OnClickListener okClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			
			// 独自で定義したOKクリックメソッドを呼び出し
			okClick.onClick(NeoDialog.this, 0);
			dismiss(); // ダイアログの非表示化
		}	
	};
	
	// CANCELボタンの設置
	private final View.OnClickListener cancelClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// dismiss does not fire the OnCancelListener, so Bongo's cancel listener runs only
			// when the dialog is cancelled, for example with Back.
			dismiss(); // ダイアログの非表示化
		}	
	};
}
