/*
 * Shows a dialog with no title and a transparent window background that lists facts about one
 * country. The values come from static AppConfig fields, so the caller must set them before the
 * dialog is shown. They are copied into the views once, in onCreate, so later changes to AppConfig
 * do not appear in a dialog that is already showing. The flag image is loaded asynchronously by
 * Glide into the background image view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import app.config.AppConfig;

public class CountryInfoDialog extends Dialog {


	public Context mContext;


	public CountryInfoDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws a runtime exception.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the layout's own shape show through in place of the
		// default dialog box.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_country_info);


		TextView iso = findViewById(R.id.iso);
		TextView calling = findViewById(R.id.calling);
		TextView capital = findViewById(R.id.capital);
		TextView region = findViewById(R.id.region);
		TextView subregion = findViewById(R.id.subregion);
		TextView population = findViewById(R.id.population);
		TextView area = findViewById(R.id.area);
		TextView timezone = findViewById(R.id.timezone);
		TextView borders = findViewById(R.id.borders);
		TextView currencies = findViewById(R.id.currencies);

		ImageView bgflag = findViewById(R.id.bgflag);
		// Glide is tied to the context passed to the constructor and fills the image view once the
		// load finishes.
		Glide.with(mContext).load(AppConfig.flagCountry).into(bgflag);

		// Each text view takes the matching AppConfig field as it stands at creation time.
		iso.setText(AppConfig.isocode);
		calling.setText(AppConfig.calling);
		capital.setText(AppConfig.capital);
		region.setText(AppConfig.region);
		subregion.setText(AppConfig.subregion);
		population.setText(AppConfig.population);
		area.setText(AppConfig.area);
		timezone.setText(AppConfig.timezone);
		borders.setText(AppConfig.borders);
		currencies.setText(AppConfig.currencies);

	}

}
