/*
 * Shows a list of DailyWeather entries in a RecyclerView, one row per entry with an icon, a day
 * label and max/min values. The RecyclerView asks getItemCount for the row count,
 * onCreateViewHolder inflates a row and caches its views in WeatherViewHolder, and
 * onBindViewHolder fills that row from the list entry at the given position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import com.bumptech.glide.Glide;
import app.weather.DailyWeather;

import java.util.ArrayList;

public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherForecastAdapter.WeatherViewHolder> {
    private ArrayList<DailyWeather> myForecastArrayList = new ArrayList<>();
    /**
     * Static, so it is shared by every adapter instance and holds whichever entry was bound most
     * recently.
     */
    public static DailyWeather myForecastObject;
    public boolean checked = false;
    private Context ctx;

    public WeatherForecastAdapter(Context c, ArrayList<DailyWeather> myForecast) {
        // Keeps the caller's list by reference, so later edits to it appear after refreshRv is
        // called.
        this.myForecastArrayList = myForecast;
        this.ctx = c;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor is swapped for an empty one here, so the
        // RecyclerView sees zero rows.
        if (this.myForecastArrayList == null) {
            this.myForecastArrayList = new ArrayList<>();
        }
        return this.myForecastArrayList.size();
    }

    public void refreshRv() {
        // Redraws every visible row from the current list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WeatherViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() minus 1.
        myForecastObject = this.myForecastArrayList.get(position);
        Glide.with(this.ctx).load(myForecastObject.getIcon()).into(holder.imgWeatherThumb);
        holder.txtDay.setText(myForecastObject.getDay());
        holder.txtMax2.setText(myForecastObject.getMax());
        holder.txtMin.setText(myForecastObject.getMin());
    }

    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new WeatherViewHolder(LayoutInflater.from(this.ctx).inflate(R.layout.weather_forecast_item, parent, false));
    }

    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgWeatherThumb;
        public TextView txtDay;
        public TextView txtMax2;
        public TextView txtMin;
        public TextView txtWeatherClause;

        /**
         * Looks the views up once per row, so binding reuses them instead of searching the layout
         * again.
         */
        public WeatherViewHolder(View v) {
            super(v);
            this.imgWeatherThumb = v.findViewById(R.id.imgWeatherThumb);
            this.txtDay = v.findViewById(R.id.txtDay);
            this.txtMax2 = v.findViewById(R.id.txtMax2);
            this.txtMin = v.findViewById(R.id.txtMin);
        }
    }
}
