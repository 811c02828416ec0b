package serverlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;
import com.anchorfree.partner.api.Location;

/**
 * The server locations; a tap hands the chosen country back to the VPN screen ("country").
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerHolder> {
    public final Activity activity;
    public final List<Location> servers = new ArrayList<>();

    public ServerAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class ServerHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ServerHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_country);
        }
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerHolder(StringUtils.inflate(parent, R.layout.t_server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerHolder holder, int position) {
        Location server = servers.get(position);
        holder.name.setText(server.name);
        holder.itemView.setOnClickListener(v -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("country", server.country));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }
}
