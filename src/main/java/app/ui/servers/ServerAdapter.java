/*
 * RecyclerView adapter that lists Server entries by their location text. A radio image marks the
 * server whose id equals selectedPosition. Each row click reaches the ServerSelectListener through
 * a ServerClickListener built for that row.
 */
package app.ui.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.octopus.R;
import app.data.Server;
import com.garralia.octopus.app.select.ServerSelectListener;

import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared with Server.id in onBindViewHolder, not with the row position. The default 0 checks
     * a row only if some server has id 0.
     */
    public int selectedPosition = 0;

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView radioView;
        public ServerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.lblServerName);
            ImageView flagView = itemView.findViewById(R.id.imgFlag);
            radioView = itemView.findViewById(R.id.imgRadio);
        }
    }

    public Context context;
    public List<Server> servers;
    public ServerSelectListener listener;

    public ServerAdapter(Context context, List<Server> servers, ServerSelectListener listener) {
        this.context = context;
        this.servers = servers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder viewHolder = (ServerViewHolder)holder;
        String name = servers.get(position).location;
        viewHolder.nameView.setText(name);
        // Both branches set the image, so a recycled holder never keeps the previous row's checked
        // or unchecked state.
        if(servers.get(position).id == selectedPosition){
            viewHolder.radioView.setImageDrawable(context.getResources().getDrawable(R.drawable.item_radio_checked));
        }else {
            viewHolder.radioView.setImageDrawable(context.getResources().getDrawable(R.drawable.item_radio));
        }

        // A new listener is attached on every bind and captures the bound position.
        // ServerClickListener looks the Server up in this same list when the row is clicked.
        viewHolder.itemView.setOnClickListener(new ServerClickListener(this, position));
    }

}
