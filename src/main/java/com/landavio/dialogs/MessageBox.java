/*
 * Shows a custom dialog in one of three layouts, an OK box, a yes/no box or a three-button menu,
 * and reports the pressed button to one DialogInterface.OnClickListener using the BTN_ codes. The
 * Type chosen at construction decides the layout, which buttons are wired and which buttons
 * setButtonsWidth resizes. A button click reports its code and then dismisses the dialog; the back
 * key reports BTN_BACK.
 */
package com.landavio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavio.utils.R;

public class MessageBox extends Dialog {

	/**
	 * Codes passed as the which argument of the listener, one per button plus one for the back
	 * key.
	 */
	public static final int BTN_OK = 0;
	public static final int BTN_YES = 1;
	public static final int BTN_NO = 2;
	public static final int BTN_BACK = 3;
	public static final int BTN_1 = 4;
	public static final int BTN_2 = 5;
	public static final int BTN_3 = 6;

	public enum Type {
		OK, YES_NO, MENU3
	}

	private DialogInterface.OnClickListener listener;
	private Type type;

	public MessageBox(Context context, String title, String message,
			String buttonText, DialogInterface.OnClickListener listener) {
		super(context);
		// Single-text array so the OK button shows buttonText from index 0.
		String[] buttonTexts = { buttonText };
		init(title, message, buttonTexts, Type.OK, listener);
	}

	public MessageBox(Context context, String title, String message, Type type,
			DialogInterface.OnClickListener listener) {
		// Passing null button texts keeps the texts defined in the layout.
		this(context, title, message, null, type, listener);
	}

	public MessageBox(Context context, String title, String message,
			String[] buttonTexts, Type type,
			DialogInterface.OnClickListener listener) {
		super(context);
		init(title, message, buttonTexts, type, listener);
	}

	private void init(String title, String message, String[] buttonTexts,
			Type type, DialogInterface.OnClickListener listener) {
		this.type = type;
		// The layout must be set before the findViewById lookups below, which search this layout.
		setContentView(type);
		setTitle(title);
		TextView lblMessage = (TextView) findViewById(R.id.lblMessage);
		lblMessage.setText(message);

		// Stored before the buttons are wired because initButton reads this field, not the
		// parameter.
		this.listener = listener;
		switch (type) {
		case YES_NO:
			initYesNoDialog(message, buttonTexts, listener);
			break;
		case MENU3:
			initMenu3Dialog(message, buttonTexts, listener);
			break;
		default:
			initOkDialog(message, buttonTexts, listener);
			break;
		}
	}

	public void setWidth(int width) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.width = width;
		layout.setLayoutParams(params);
	}

	/**
	 * Only the buttons of the current type's layout are touched; looking up another type's id
	 * would find no view.
	 */
	public void setButtonsWidth(int width) {
		switch (type) {
		case YES_NO:
			setButtonWidth(R.id.btnYes, width);
			setButtonWidth(R.id.btnNo, width);
			break;
		case MENU3:
			setButtonWidth(R.id.btn1, width);
			setButtonWidth(R.id.btn2, width);
			setButtonWidth(R.id.btn3, width);
			break;
		default:
			setButtonWidth(R.id.btnOk, width);
			break;
		}
	}

	private void setButtonWidth(int btnResId, int width) {
		Button btn = (Button) findViewById(btnResId);
		ViewGroup.LayoutParams params = btn.getLayoutParams();
		params.width = width;
		btn.setLayoutParams(params);
	}

	private void setContentView(Type type) {
		switch (type) {
		case YES_NO:
			setContentView(R.layout.yes_no_message_box);
			break;
		case MENU3:
			setContentView(R.layout.menu3_message_box);
			break;
		default:
			setContentView(R.layout.message_box);
			break;
		}
	}

	private void initOkDialog(String message, String[] buttonTexts,
			DialogInterface.OnClickListener listener) {
		initButton(R.id.btnOk, BTN_OK, buttonTexts, 0);
	}

	private void initYesNoDialog(String message, String[] buttonTexts,
			DialogInterface.OnClickListener listener) {
		initButton(R.id.btnYes, BTN_YES, buttonTexts, 0);
		initButton(R.id.btnNo, BTN_NO, buttonTexts, 1);
	}

	private void initMenu3Dialog(String message, String[] buttonTexts,
			DialogInterface.OnClickListener listener) {
		initButton(R.id.btn1, BTN_1, buttonTexts, 0);
		initButton(R.id.btn2, BTN_2, buttonTexts, 1);
		initButton(R.id.btn3, BTN_3, buttonTexts, 2);
	}

	/**
	 * When buttonTexts is given it needs an entry at btnTextsIndex: one for OK, two for YES_NO,
	 * three for MENU3, else an index exception.
	 */
	private void initButton(int btnResId, int clickResultId,
			String[] btnTexts, int btnTextsIndex) {
		Button btn = (Button) findViewById(btnResId);
		btn.setOnClickListener(new MessageBoxOnClickListener(listener,
				clickResultId));
		if (btnTexts != null)
			btn.setText(btnTexts[btnTextsIndex]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener hears BTN_BACK before the default key handling runs, and the return value
		// is whatever that default handling gives.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			listener.onClick(this, BTN_BACK);
		return super.onKeyDown(keyCode, event);
	}

	private class MessageBoxOnClickListener implements View.OnClickListener {

		private DialogInterface.OnClickListener listener;
		private int btnCode;

		MessageBoxOnClickListener(DialogInterface.OnClickListener listener,
				int btnCode) {
			this.listener = listener;
			this.btnCode = btnCode;
		}

		@Override
		public void onClick(View v) {
			// The listener runs before dismiss, so it is called while the dialog is still showing.
			listener.onClick(MessageBox.this, btnCode);
			MessageBox.this.dismiss();
		}
	}
}
