/*
 * Click handler for one server row: it reads the Server at the stored position from the adapter's
 * current list and passes it to the adapter's listener.
 */
package app.ui.servers;

import android.view.View;

public class ServerClickListener implements View.OnClickListener {

    public final ServerAdapter adapter;
    public final int position;

    public ServerClickListener(ServerAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(adapter.servers.get(position));
    }
}
