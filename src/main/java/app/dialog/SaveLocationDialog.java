/*
 * Shows a dialog with no title that asks the user to name a location, then passes the trimmed name
 * to the TitleAddressListener given at construction. If the field is blank when save is pressed,
 * the dialog shows a toast and stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import app.listeners.TitleAddressListener;

public class SaveLocationDialog extends Dialog {

	/**
	 * Called once per successful save, with the trimmed title.
	 */
	public TitleAddressListener saveLocationEarthMapInterface;
	public Context mContext;

	public SaveLocationDialog(Context context, TitleAddressListener callBack) {
		super(context);
		mContext = context;
		saveLocationEarthMapInterface = callBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_save_location);

		CardView saveBtn = findViewById(R.id.save);
		EditText addressTitle = findViewById(R.id.addressTitle);
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty: for example, "  " trims to "" and shows
				// the toast.
				if (!addressTitle.getText().toString().trim().equals("")) {
					saveLocationEarthMapInterface.titleAddress(addressTitle.getText().toString().trim());
					// The listener runs before dismiss, so the dialog is still showing while the
					// listener handles the title.
					dismiss();
				} else {
					Toast.makeText(mContext, "Add Title First ",
							Toast.LENGTH_LONG).show();
				}
			}

		});
	}

}
