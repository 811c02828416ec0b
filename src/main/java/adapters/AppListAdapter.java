package adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;

import models.AppItem;

/**
 * A promo list's apps, each with its icon and name, sized as the screen asks; a tap opens the
 * app's store link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<AppItem> apps;
    public final int itemWidth;
    public final int itemHeight;

    public AppListAdapter(Activity activity, ArrayList<AppItem> apps, int itemWidth, int itemHeight) {
        this.activity = activity;
        this.apps = apps;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.s_app_item, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppItem item = apps.get(position);
        holder.name.setText(item.appName);
        Glide.with(activity).load(item.iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.appLink)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }
}
