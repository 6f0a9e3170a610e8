/*
 * Bottom sheet dialog that lists the given servers in a vertical RecyclerView through a
 * ServerAdapter. It marks as selected the server id passed in the "selected" argument and forwards
 * row clicks to the listener.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.octopus.R;
import app.data.Server;
import com.garralia.octopus.app.select.ServerSelectListener;
import app.ui.servers.ServerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class ServerBottomSheet extends BottomSheetDialogFragment {

    public ServerSelectListener listener;
    public ServerAdapter adapter;

    public List<Server> servers;

    public ServerBottomSheet(List<Server> servers, ServerSelectListener listener) {
        this.servers = servers;
        this.listener = listener;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_bottom_nav_drawer, container, false);

        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        adapter = new ServerAdapter(v.getContext(), servers, listener);
        // The adapter compares this value with Server.id, not with a list index. The arguments are
        // cleared right after it is read.
        adapter.selectedPosition = mArguments.getInt("selected");
        setArguments(null);
        recyclerView.setAdapter(adapter);


        Log.i("TAG_Bottom", "onCreateView:" + adapter.selectedPosition);
        return  v;
    }

    @Override
    public int getTheme() {
        // Supplies a custom style for the dialog in place of the default bottom sheet theme.
        return R.style.CustomBottomSheetDialog;
    }
}
