/*
 * Measures the soft keyboard's height with an invisible popup. The popup is zero pixels wide, full
 * height and transparent, and it resizes with the input method. On each global layout of its
 * content, the bottom of the visible frame is compared with the largest bottom seen so far, and
 * the difference goes to keyboardListener. Callers set keyboardListener and call show() after
 * construction.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener{
	public KeyboardHeightListener  keyboardListener;
	/**
	 * Starts at 0, so the first layout pass sets the baseline.
	 */
	public int maxBottom;
	public Activity activity;
	public View contentView;

	public KeyboardHeightPopup(Activity activity){
		super(activity);
		this.activity = activity;
		contentView = new View(activity);
		setContentView(contentView);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Zero width keeps the popup from covering anything. Full height, adjust-resize and
		// INPUT_METHOD_NEEDED let its visible frame shrink when the keyboard opens.
		setWidth(0);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setInputMethodMode(INPUT_METHOD_NEEDED);
	}

	public KeyboardHeightPopup show(){
		if (!isShowing()){
			View root=activity.getWindow().getDecorView();
			// Showing is posted to the decor view so that it runs after that view is laid out and
			// attached. showAtLocation needs the decor view's window.
			root.post(new Runnable() {
				@Override
				public void run() {
					showAtLocation(root, Gravity.NO_GRAVITY,0,0);
				}
			});
		}

		return this;
	}

	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);

		// the largest bottom seen is taken as the bottom without a keyboard
		int bottom=rect.bottom;
		if (bottom>maxBottom){
			maxBottom=bottom;
		}

		// With maxBottom at 1920 and a frame bottom of 1100, the height reported is 820. When the
		// keyboard closes, it is 0.
		int keyboardHeight=maxBottom- bottom;

		if(this.keyboardListener !=null){
			keyboardListener.onHeightChanged(keyboardHeight);
		}
	}

	public interface KeyboardHeightListener {
		void onHeightChanged(int height);
	}
}
