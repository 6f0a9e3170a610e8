package com.garralia.octopus.app.select;

import app.data.Server;

/**
 * Told which server the user picked from the server list.
 */
public interface ServerSelectListener {
    void onItemSelected(Server server);
}
