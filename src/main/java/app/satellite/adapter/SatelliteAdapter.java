/*
 * Lists satellites by name in a RecyclerView and opens a detail screen for the tapped one, passing
 * its name, its rank as the ID, and the origin point. Taps within one second of the last accepted
 * tap are ignored. A static counter in AppConfig sends every third accepted tap to an interstitial
 * ad helper, which is given the intent, instead of starting the screen directly.
 */
package app.satellite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mapnavigationseatlitefinder.satellitefinder.models.SatelliteModel;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities.SatelliteChoseActivity;
import com.mapbox.geojson.Point;

import app.ads.AdManager;
import app.ads.InterstitialMediation;
import app.config.AppConfig;

import java.util.List;

public class SatelliteAdapter extends RecyclerView.Adapter<SatelliteAdapter.SatelliteViewHolder> {


    public List<SatelliteModel> list;
    public Context mCtx;
    public Point origin;
    /**
     * Elapsed-realtime timestamp of the last accepted tap. It is shared by all rows of this
     * adapter, so the one-second guard covers the whole list.
     */
    public long mLastClickTime = 0;

    public SatelliteAdapter(Context mCtx, List<SatelliteModel> list, Point origin) {
        this.mCtx = mCtx;
        this.list = list;
        this.origin = origin;
    }

    @Override
    public SatelliteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.rv_satellite_item_layout, parent, false);
        return new SatelliteViewHolder(v);
    }


    @Override
    public void onBindViewHolder(SatelliteViewHolder holder, int position) {
        // The click listener captures this model, so every rebind replaces the listener with one
        // for the row's current item.
        SatelliteModel model = list.get(position);
        holder.name.setText(model.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock
                // changes cannot defeat the guard.
                mLastClickTime = SystemClock.elapsedRealtime();
                Log.d("ttt", " saelliteSelectedCount at click: " + AppConfig.satelliteItemClickCount);
                Intent intent = new Intent(mCtx, SatelliteChoseActivity.class);
                intent.putExtra("sat_name", model.getName());
                // The rank, not a separate ID, is sent under the sat_id key.
                intent.putExtra("sat_id", model.getRank());
                intent.putExtra("Location", origin);

                // With the counter at 0 or 1, a tap increments it and opens the screen. At 2, it
                // resets to 0 and the ad helper handles the intent. Starting from 0, taps one and
                // two open directly and tap three goes through the ad.
                if (AppConfig.satelliteItemClickCount >= 2) {
                    AppConfig.satelliteItemClickCount = 0;
                    // mCtx must be an Activity here, or the cast throws ClassCastException.
                    InterstitialMediation.interstitialMediationForSimpleClick(((Activity) mCtx), AdManager.admobInterstitialAdLiveEarthMap, intent);
                } else {
                    AppConfig.satelliteItemClickCount++;
                    mCtx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SatelliteViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SatelliteViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtSatName);

        }
    }
}
